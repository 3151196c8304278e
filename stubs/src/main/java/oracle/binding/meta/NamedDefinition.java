// Stand-in for the host IDE: a data-control definition that has a name.
package oracle.binding.meta;

public abstract class NamedDefinition
  extends Definition
{
  private final String _name;

  protected NamedDefinition(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  public String toString()
  {
    return _name;
  }
}
