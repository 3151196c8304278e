// Stand-in for the host IDE: a model transaction could not be committed.
package oracle.bali.xml.model;

public class XmlCommitException
  extends Exception
{
  public XmlCommitException(XmlModel model, String message, Throwable cause)
  {
    super(message, cause);
  }
}
