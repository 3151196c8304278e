// Stand-in for the host IDE: one dependency of a project, on another element (usually a project).
package oracle.ide.model;

public class Dependable
{
  private final Element _source;

  public Dependable(Element source)
  {
    _source = source;
  }

  public Element getSource()
  {
    return _source;
  }
}
