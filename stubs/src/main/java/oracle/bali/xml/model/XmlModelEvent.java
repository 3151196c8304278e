// Stand-in for the host IDE: a committed change of an XML model.
package oracle.bali.xml.model;

import java.util.EventObject;

import oracle.bali.xml.dom.NodeChangeDetails;

public class XmlModelEvent
  extends EventObject
{
  private final transient NodeChangeDetails _details;
  private final boolean _undoOrRedo;

  public XmlModelEvent(AbstractModel model, NodeChangeDetails details, boolean undoOrRedo)
  {
    super(model);
    _details = details;
    _undoOrRedo = undoOrRedo;
  }

  public AbstractModel getModel()
  {
    return (AbstractModel)getSource();
  }

  public NodeChangeDetails getNodeChangeDetails()
  {
    return _details;
  }

  public boolean isInUndoOrRedo()
  {
    return _undoOrRedo;
  }
}
