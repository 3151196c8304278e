// Stand-in for the host IDE: an accessor of a data control, a single bean or a collection of beans.
package oracle.binding.meta;

import java.util.Collection;

public class AccessorDefinition
  extends NamedDefinition
{
  private final boolean _collection;
  private final StructureHolder _structure;

  /**
   * @param members the element structure: AttributeDefinitions, nested AccessorDefinitions and
   *                OperationDefinitions, in display order
   */
  public AccessorDefinition(String name, boolean collection,
                            Collection<? extends NamedDefinition> members)
  {
    super(name);
    _collection = collection;
    _structure = new StructureHolder(members);
  }

  public int getDefinitionType()
  {
    return TYPE_ACCESSOR;
  }

  public boolean isCollection()
  {
    return _collection;
  }

  /** All members of the element structure, in order. */
  public DefinitionContainer getStructureDefinitions()
  {
    return _structure.all();
  }

  public DefinitionContainer getAttributeDefinitions()
  {
    return _structure.ofType(AttributeDefinition.class);
  }
}
