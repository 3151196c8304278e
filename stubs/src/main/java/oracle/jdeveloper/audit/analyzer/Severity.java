// Stand-in for the host IDE: how bad an audit finding is.
package oracle.jdeveloper.audit.analyzer;

public final class Severity
{
  public static final Severity ERROR = new Severity("error");

  private final String _name;

  private Severity(String name)
  {
    _name = name;
  }

  public String toString()
  {
    return _name;
  }
}
