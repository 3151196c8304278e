// Stand-in for the host IDE: a transaction task whose transaction has a fixed name.
package oracle.bali.xml.model.task;

import oracle.bali.xml.model.AbstractModel;

public abstract class FixedNameTransactionTask
  extends StandardTransactionTask
{
  private final String _name;

  public FixedNameTransactionTask(String name)
  {
    _name = name;
  }

  protected String getTransactionName(AbstractModel model)
  {
    return _name;
  }
}
