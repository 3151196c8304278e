// Stand-in for the host IDE: the definition of one attribute of a data-control structure.
package oracle.binding.meta;

public class AttributeDefinition
  extends NamedDefinition
{
  private final String _javaType;
  private final boolean _readOnly;

  public AttributeDefinition(String name, String javaType, boolean readOnly)
  {
    super(name);
    _javaType = javaType;
    _readOnly = readOnly;
  }

  public int getDefinitionType()
  {
    return TYPE_ATTRIBUTE;
  }

  /** The attribute's Java type name, e.g. "java.lang.String"; null when unknown. */
  public String getJavaTypeString()
  {
    return _javaType;
  }

  public boolean isReadOnly()
  {
    return _readOnly;
  }
}
