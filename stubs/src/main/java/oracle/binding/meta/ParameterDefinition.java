// Stand-in for the host IDE: a parameter or the return value of a data-control operation.
package oracle.binding.meta;

import java.util.Collection;

public class ParameterDefinition
  extends NamedDefinition
{
  private final boolean _return;
  private final boolean _collection;
  private final StructureHolder _structure;

  /**
   * @param returnValue true for an operation's return value (type 70), false for a parameter (100)
   * @param collection  true when the value is a collection
   * @param attributes  the attributes of a structured value (bean); null or empty for a scalar
   */
  public ParameterDefinition(String name, boolean returnValue, boolean collection,
                             Collection<AttributeDefinition> attributes)
  {
    super(name);
    _return = returnValue;
    _collection = collection;
    _structure = new StructureHolder(attributes);
  }

  public int getDefinitionType()
  {
    return _return ? TYPE_METHOD_RETURN : TYPE_PARAMETER;
  }

  public boolean isCollection()
  {
    return _collection;
  }

  /** True when the value (or each element of the collection) is a bean with attributes. */
  public boolean isStructured()
  {
    return !_structure.all().isEmpty();
  }

  public DefinitionContainer getAttributeDefinitions()
  {
    return _structure.ofType(AttributeDefinition.class);
  }
}
