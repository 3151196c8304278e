// Stand-in for the host IDE: the JSF configuration of a faces-config file open in the XML model.
package oracle.jdevimpl.webapp.faces.config.modelimpl;

import oracle.bali.xml.model.XmlModel;

import org.w3c.dom.Document;

/**
 * Transactions are the XML model's: commit writes the file, rollback restores the document. Listeners
 * are told of every committed change of the model, its own or another's.
 */
public class FacesConfigImpl extends DomFacesConfig
{
  private final XmlModel _model;

  public FacesConfigImpl(XmlModel model)
  {
    _model = model;
    model.addModelListener(e -> fireChanged(false));
  }

  protected Document getDocument()
  {
    return _model.getDocument();
  }

  public void startTransaction(String name)
  {
    _model.startTransaction(name);
  }

  public void commitTransaction()
  {
    try
    {
      _model.commitTransaction();
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  public void rollbackTransaction()
  {
    _model.rollbackTransaction();
  }
}
