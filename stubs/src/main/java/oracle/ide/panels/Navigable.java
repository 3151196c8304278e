// Stand-in for the host IDE: a named page of a settings dialog, given by its panel class.
package oracle.ide.panels;

public class Navigable
{
  private final String _name;
  private final Class _panelClass;

  public Navigable(String name, Class panelClass)
  {
    _name = name;
    _panelClass = panelClass;
  }

  public String getName()
  {
    return _name;
  }

  public Class getPanelClass()
  {
    return _panelClass;
  }
}
