// Stand-in for the host IDE: the project's binding application, a view over its DataBindings.cpx.
package oracle.adf.dt.objects;

import java.util.List;

import oracle.adfdt.transaction.TransactionManager;

import org.w3c.dom.Element;

/**
 * The file's shape (see ApplicationManager for where it lives):
 * <pre>
 * &lt;Application clientType="Generic"&gt;
 *   &lt;pageMap&gt;&lt;page path="/x.jsp" usageId="xPageDef"/&gt;&lt;/pageMap&gt;
 *   &lt;pageDefinitionUsages&gt;&lt;page id="xPageDef" path="pagedefs/xPageDef.xml"/&gt;&lt;/pageDefinitionUsages&gt;
 *   &lt;dataControlUsages&gt;&lt;dc id="HRDataControl"/&gt;&lt;/dataControlUsages&gt;
 * &lt;/Application&gt;
 * </pre>
 * A usage path is relative to the folder of the .cpx file.
 */
public class JUDTApplication
  extends JUDTObject
{
  public static final String ROOT = "Application";
  public static final String PAGE_MAP = "pageMap";
  public static final String USAGES = "pageDefinitionUsages";
  public static final String DATA_CONTROLS = "dataControlUsages";

  private final String _fullName;

  public JUDTApplication(JUDTXmlDocument doc, String fullName)
  {
    super(doc, doc.getRoot());
    _fullName = fullName;
  }

  /** The .cpx file's path from the web root, e.g. "/WEB-INF/DataBindings.cpx". */
  public String getFullName()
  {
    return _fullName;
  }

  public TransactionManager getTransactionManager()
  {
    return getDocument().getTransactionManager();
  }

  public void setClientType(String clientType)
  {
    setAttr("clientType", clientType);
  }

  /** The usage id the page map gives for a page path (or Struts action URI), or null. */
  public String findPageMapEntry(final String path)
  {
    final Element map = getDocument().findSection(PAGE_MAP);
    return getDocument().read(() -> {
      for (Element e : JUDTXmlDocument.children(map, "page"))
      {
        if (e.getAttribute("path").equals(path))
          return e.getAttribute("usageId");
      }
      return null;
    });
  }

  /** Maps the page path to the usage id, replacing an earlier entry for the path. */
  public void addPageMapEntry(final String path, final String usageId)
  {
    final Element map = getDocument().section(PAGE_MAP);
    getDocument().edit("map page " + path, () -> {
      Element entry = null;
      for (Element e : JUDTXmlDocument.children(map, "page"))
      {
        if (e.getAttribute("path").equals(path))
          entry = e;
      }
      if (entry == null)
      {
        entry = map.getOwnerDocument().createElementNS(null, "page");
        entry.setAttributeNS(null, "path", path);
        map.appendChild(entry);
      }
      entry.setAttributeNS(null, "usageId", usageId);
    });
  }

  /** The page definition usage with this id, or null. */
  public JUDTPageDefinitionUsage getBindingContainerReference(final String usageId)
  {
    if (usageId == null)
      return null;
    final Element usages = getDocument().findSection(USAGES);
    Element found = getDocument().read(() -> {
      for (Element e : JUDTXmlDocument.children(usages, "page"))
      {
        if (e.getAttribute("id").equals(usageId))
          return e;
      }
      return null;
    });
    return found == null ? null : new JUDTPageDefinitionUsage(getDocument(), found);
  }

  /** The usage that the page map gives for a Struts action URI, or null. */
  public JUDTPageDefinitionUsage getPageDefinitionUsageForURI(String uri)
  {
    return getBindingContainerReference(findPageMapEntry(uri));
  }

  /** Adds a usage entry; the id is made unique among the usages when taken. */
  public JUDTPageDefinitionUsage addPageDefinitionUsage(final String id, final String path)
  {
    final Element usages = getDocument().section(USAGES);
    final Element[] made = new Element[1];
    getDocument().edit("add page definition usage", () -> {
      List<Element> existing = JUDTXmlDocument.children(usages, "page");
      String unique = id;
      for (int n = 1; _hasId(existing, unique); n++)
        unique = id + n;
      made[0] = usages.getOwnerDocument().createElementNS(null, "page");
      made[0].setAttributeNS(null, "id", unique);
      made[0].setAttributeNS(null, "path", path);
      usages.appendChild(made[0]);
    });
    return new JUDTPageDefinitionUsage(getDocument(), made[0]);
  }

  /** Records a data control usage once per id. */
  public void addDataControlUsage(final String dataControlId)
  {
    final Element dcs = getDocument().section(DATA_CONTROLS);
    boolean present = getDocument().read(() -> _hasId(JUDTXmlDocument.children(dcs, "dc"), dataControlId));
    if (present)
      return;
    getDocument().edit("add data control usage", () -> {
      Element dc = dcs.getOwnerDocument().createElementNS(null, "dc");
      dc.setAttributeNS(null, "id", dataControlId);
      dcs.appendChild(dc);
    });
  }

  private static boolean _hasId(List<Element> elements, String id)
  {
    for (Element e : elements)
    {
      if (e.getAttribute("id").equals(id))
        return true;
    }
    return false;
  }
}
