// Stand-in for the host IDE: the audit; keeps the audit providers and runs their analyzers over a document on the audit gesture.
package oracle.jdeveloper.audit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.jdeveloper.audit.analyzer.Analyzer;
import oracle.jdeveloper.audit.analyzer.AuditContext;
import oracle.jdeveloper.audit.analyzer.Violation;
import oracle.jdeveloper.audit.xml.XmlTransformContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class AuditManager
{
  private static final AuditManager _INSTANCE = new AuditManager();

  private final List<AuditProvider> _providers = new CopyOnWriteArrayList<AuditProvider>();

  private AuditManager()
  {
  }

  public static AuditManager getAuditManager()
  {
    return _INSTANCE;
  }

  public void addAuditProvider(AuditProvider provider)
  {
    _providers.add(provider);
  }

  /**
   * The audit gesture (Audit on an XML document of the project): a new instance of every
   * registered analyzer visits the document, then each element depth first; the findings are
   * returned.
   */
  public List<Violation> audit(Node node, Project project)
  {
    List<Violation> violations = new ArrayList<Violation>();
    XmlModel model = ((XMLSourceNode)node).getXmlContext(project).getModel();
    for (AuditProvider provider : _providers)
    {
      for (Class type : provider.getAnalyzers())
      {
        Analyzer analyzer;
        try
        {
          analyzer = (Analyzer)type.getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
          throw new IllegalStateException("Cannot make analyzer " + type.getName(), e);
        }
        analyzer.getRules();
        AuditContext context = new AuditContext(node, project, violations);
        model.acquireReadLock();
        try
        {
          Document document = model.getDocument();
          analyzer.enter(context, document);
          if (document.getDocumentElement() != null)
            _visit(analyzer, context, document.getDocumentElement());
          context.setElement(null);
          analyzer.exit(context, document);
        }
        finally
        {
          model.releaseReadLock();
        }
      }
    }
    return violations;
  }

  /** The fix gesture: applies the transform of the finding's rule to its element, in one transaction of the document. */
  public void fix(Violation violation)
    throws Exception
  {
    XmlModel model = ((XMLSourceNode)violation.getNode()).getXmlContext(violation.getProject()).getModel();
    model.startTransaction(violation.getRule().getTransform().getLabel());
    try
    {
      violation.getRule().getTransform().apply(new XmlTransformContext(violation.getNode(), violation.getProject()),
                                               violation.getElement());
    }
    catch (Exception e)
    {
      model.rollbackTransaction();
      throw e;
    }
    model.commitTransaction();
  }

  private static void _visit(Analyzer analyzer, AuditContext context, Element element)
  {
    context.setElement(element);
    analyzer.enter(context, element);
    for (org.w3c.dom.Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
      if (child instanceof Element)
        _visit(analyzer, context, (Element)child);
    context.setElement(element);
    analyzer.exit(context, element);
  }
}
