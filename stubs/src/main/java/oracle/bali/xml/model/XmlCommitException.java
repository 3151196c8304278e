// Stand-in for the host IDE: a model transaction could not be committed.
package oracle.bali.xml.model;

public class XmlCommitException
  extends Exception
{
  private final transient XmlModel _model;

  public XmlCommitException(XmlModel model, String message, Throwable cause)
  {
    super(message, cause);
    _model = model;
  }

  public XmlModel getModel()
  {
    return _model;
  }
}
