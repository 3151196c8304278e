// Stand-in for the host IDE: a data-control metadata definition (attribute, accessor, operation, parameter).
package oracle.binding.meta;

public abstract class Definition
{
  /** Type of an AttributeDefinition. */
  public static final int TYPE_ATTRIBUTE = 30;
  /** Type of an AccessorDefinition (a bean or a collection). */
  public static final int TYPE_ACCESSOR = 40;
  /** Type of an OperationDefinition. */
  public static final int TYPE_OPERATION = 60;
  /** Type of a ParameterDefinition that describes an operation's return value. */
  public static final int TYPE_METHOD_RETURN = 70;
  /** Type of a ParameterDefinition that describes an operation parameter. */
  public static final int TYPE_PARAMETER = 100;

  public abstract int getDefinitionType();
}
