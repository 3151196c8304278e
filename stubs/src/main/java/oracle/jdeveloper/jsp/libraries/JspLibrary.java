// Stand-in for the host IDE: a JSP tag library known to the IDE.
package oracle.jdeveloper.jsp.libraries;

public class JspLibrary
{
  private final String _uri;
  private final String _name;

  public JspLibrary(String uri, String name)
  {
    _uri = uri;
    _name = name;
  }

  public String toString()
  {
    return _name + " (" + _uri + ")";
  }
}
