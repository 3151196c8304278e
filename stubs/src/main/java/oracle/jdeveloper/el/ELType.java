// Stand-in for the host IDE: the kind of EL an expression field takes.
package oracle.jdeveloper.el;

public final class ELType
{
  public static final ELType JSF = new ELType("JSF");

  private final String _name;

  private ELType(String name)
  {
    _name = name;
  }

  public String toString()
  {
    return _name;
  }
}
