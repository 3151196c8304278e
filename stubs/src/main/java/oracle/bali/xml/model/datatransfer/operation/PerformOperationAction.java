// Stand-in for the host IDE: the action applying one operation to one transfer info at one position.
package oracle.bali.xml.model.datatransfer.operation;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.javatools.datatransfer.TransferDataInfo;

public class PerformOperationAction
  extends AbstractAction
{
  private final transient Operation _operation;
  private final transient AbstractModel _model;
  private final transient TransferDataInfo _data;
  private final transient DomPosition _position;

  public PerformOperationAction(Operation operation, AbstractModel model, TransferDataInfo data,
                                DomPosition position)
  {
    _operation = operation;
    _model = model;
    _data = data;
    _position = position;
  }

  /** Applies the operation; a failure to apply is thrown as IllegalStateException. */
  public void actionPerformed(ActionEvent event)
  {
    try
    {
      _operation.apply(_model, _position, _data, null);
    }
    catch (IOException | XmlCommitException e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }
}
