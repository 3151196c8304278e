// Stand-in for the host IDE: an operation of a data control or of one of its collections.
package oracle.binding.meta;

import java.util.ArrayList;
import java.util.Collection;

public class OperationDefinition
  extends NamedDefinition
{
  /** Operation id of a custom method (bound by a method action); other ids are built-in operations. */
  public static final int METHOD_OPERATION_ID = 999;

  private final int _operationId;
  private final DefinitionContainer _parameters;
  private final ParameterDefinition _returnDefinition;

  /**
   * @param operationId      METHOD_OPERATION_ID for a custom method, any other number for a built-in
   *                         operation such as Next or Commit
   * @param parameters       the parameters (type 100), may be null
   * @param returnDefinition the return value (type 70), null for none
   */
  public OperationDefinition(String name, int operationId, Collection<ParameterDefinition> parameters,
                             ParameterDefinition returnDefinition)
  {
    super(name);
    _operationId = operationId;
    _parameters = new DefinitionContainer(parameters == null ? new ArrayList<ParameterDefinition>()
                                                            : parameters);
    _returnDefinition = returnDefinition;
  }

  public int getDefinitionType()
  {
    return TYPE_OPERATION;
  }

  public int getOperationId()
  {
    return _operationId;
  }

  public DefinitionContainer getParameters()
  {
    return _parameters;
  }

  public ParameterDefinition getReturnDefinition()
  {
    return _returnDefinition;
  }
}
