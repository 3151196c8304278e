// Stand-in for the host IDE: visits a document during an audit (enter/exit of the document and of each element) and reports rules.
package oracle.jdeveloper.audit.analyzer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class Analyzer
{
  public Analyzer()
  {
  }

  public abstract Rule[] getRules();

  public void enter(AuditContext context, Document document)
  {
  }

  public void exit(AuditContext context, Document document)
  {
  }

  public void enter(AuditContext context, Element element)
  {
  }

  public void exit(AuditContext context, Element element)
  {
  }
}
