// Stand-in for the host IDE: a page definition (binding container), a view over its XML file.
package oracle.adf.dt.objects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adfdt.transaction.TransactionManager;
import oracle.binding.meta.AttributeDefinition;
import oracle.ide.model.Node;

import org.w3c.dom.Element;

/**
 * The file's shape:
 * <pre>
 * &lt;pageDefinition id="xPageDef"&gt;
 *   &lt;parameters&gt;&lt;parameter id="p" value="#{..}" readOnly="false" option="0"/&gt;&lt;/parameters&gt;
 *   &lt;executables&gt;
 *     &lt;iterator id="DepartmentsIterator" dataControl="HRDataControl" binds="Departments"/&gt;
 *     &lt;accessorIterator id="EmployeesIterator" dataControl="HRDataControl" binds="Employees"
 *                       masterBinding="DepartmentsIterator"/&gt;
 *     &lt;page id="region1" path="pagedefs/rPageDef.xml"&gt;&lt;parameter id="p" value=".."/&gt;&lt;/page&gt;
 *   &lt;/executables&gt;
 *   &lt;bindings&gt;
 *     &lt;attributeValues id="DepartmentName" iterBinding="DepartmentsIterator" bindingType="DCTextField"&gt;
 *       &lt;attr name="DepartmentName" type="java.lang.String"/&gt;&lt;/attributeValues&gt;
 *     &lt;table id="Departments" iterBinding="DepartmentsIterator"&gt;&lt;attr name=".."/&gt;...&lt;/table&gt;
 *     &lt;action id="Next" iterBinding="DepartmentsIterator" action="Next"/&gt;
 *     &lt;methodAction id="raise" dataControl="HRDataControl" methodName="raise"/&gt;
 *   &lt;/bindings&gt;
 * &lt;/pageDefinition&gt;
 * </pre>
 * Ids are unique across executables and bindings.
 */
public class JUDTBaseBindingContainer
  extends JUDTObject
{
  public static final String ROOT = "pageDefinition";
  public static final String PARAMETERS = "parameters";
  public static final String EXECUTABLES = "executables";
  public static final String BINDINGS = "bindings";

  /** removeControlBinding level: also remove the binding's iterator once nothing uses it. */
  private static final int REMOVE_UNUSED_ITERATOR = 2;

  public JUDTBaseBindingContainer(JUDTXmlDocument doc)
  {
    super(doc, doc.getRoot());
  }

  /** The page definition file's node. */
  public Node getNode()
  {
    return getDocument().getNode();
  }

  public TransactionManager getTransactionManager()
  {
    return getDocument().getTransactionManager();
  }

  // ---- parameters

  public ArrayList getParameters()
  {
    final Element section = getDocument().findSection(PARAMETERS);
    return getDocument().read(() -> {
      ArrayList<JUDTCtrlParameter> list = new ArrayList<JUDTCtrlParameter>();
      for (Element e : JUDTXmlDocument.children(section, JUDTCtrlParameter.ELEMENT))
        list.add(new JUDTCtrlParameter(getDocument(), e));
      return list;
    });
  }

  public void clearParameters()
  {
    final Element section = getDocument().section(PARAMETERS);
    getDocument().edit("clear parameters", () -> {
      for (Element e : JUDTXmlDocument.children(section, null))
        section.removeChild(e);
    });
  }

  public void addParameter(final String id, final String expression, final boolean readOnly,
                           final int optionFlag)
  {
    final Element section = getDocument().section(PARAMETERS);
    getDocument().edit("add parameter " + id, () -> {
      Element e = section.getOwnerDocument().createElementNS(null, JUDTCtrlParameter.ELEMENT);
      JUDTXmlDocument.setAttr(e, "id", id);
      JUDTXmlDocument.setAttr(e, "value", expression);
      JUDTXmlDocument.setAttr(e, "readOnly", String.valueOf(readOnly));
      JUDTXmlDocument.setAttr(e, "option", String.valueOf(optionFlag));
      section.appendChild(e);
    });
  }

  // ---- executables

  public JUDTExecutable findExecutable(String id)
  {
    return findExecutable(getDocument(), id);
  }

  static JUDTExecutable findExecutable(final JUDTXmlDocument doc, final String id)
  {
    if (id == null)
      return null;
    final Element section = doc.findSection(EXECUTABLES);
    Element found = doc.read(() -> _withId(JUDTXmlDocument.children(section, null), id));
    return found == null ? null : JUDTExecutable.create(doc, found);
  }

  public List<JUDTIteratorBinding> getIteratorBindings()
  {
    final Element section = getDocument().findSection(EXECUTABLES);
    return getDocument().read(() -> {
      List<JUDTIteratorBinding> list = new ArrayList<JUDTIteratorBinding>();
      for (Element e : JUDTXmlDocument.children(section, null))
      {
        JUDTExecutable x = JUDTExecutable.create(getDocument(), e);
        if (x instanceof JUDTIteratorBinding)
          list.add((JUDTIteratorBinding)x);
      }
      return list;
    });
  }

  /**
   * Adds an iterator over the accessor binds; with a master iterator id it is an accessor
   * iterator over the master's current row. The id is made unique from idBase.
   */
  public JUDTIteratorBinding addIteratorBinding(final String idBase, final String dataControl,
                                                final String binds, final String masterId)
  {
    final Element section = getDocument().section(EXECUTABLES);
    final Element[] made = new Element[1];
    getDocument().edit("add iterator", () -> {
      made[0] = section.getOwnerDocument().createElementNS(null, masterId == null ? JUDTIteratorBinding.ELEMENT
                                                                                   : JUDTAccessorIterator.ELEMENT);
      JUDTXmlDocument.setAttr(made[0], "id", _uniqueId(idBase));
      JUDTXmlDocument.setAttr(made[0], "dataControl", dataControl);
      JUDTXmlDocument.setAttr(made[0], "binds", binds);
      JUDTXmlDocument.setAttr(made[0], "masterBinding", masterId);
      section.appendChild(made[0]);
    });
    return (JUDTIteratorBinding)JUDTExecutable.create(getDocument(), made[0]);
  }

  /** A new, detached usage; addNestedContainer puts it into this page definition. */
  public JUDTPageDefinitionUsage createPageDefinitionUsage()
  {
    return new JUDTPageDefinitionUsage();
  }

  /** Adds the usage; an id already used here is made unique as for the other executables. */
  public void addNestedContainer(final JUDTPageDefinitionUsage usage)
  {
    final Element section = getDocument().section(EXECUTABLES);
    getDocument().edit("add nested container", () -> {
      Element e = section.getOwnerDocument().createElementNS(null, JUDTPageDefinitionUsage.ELEMENT);
      String id = _uniqueId(usage.getId());
      section.appendChild(e);
      usage.attachTo(getDocument(), e);
      JUDTXmlDocument.setAttr(e, "id", id);
    });
  }

  // ---- control bindings

  public JUDTControlBinding findControlBinding(final String id)
  {
    if (id == null)
      return null;
    final Element section = getDocument().findSection(BINDINGS);
    Element found = getDocument().read(() -> _withId(JUDTXmlDocument.children(section, null), id));
    return found == null ? null : JUDTControlBinding.create(getDocument(), found);
  }

  public List<JUDTControlBinding> getControlBindings()
  {
    final Element section = getDocument().findSection(BINDINGS);
    return getDocument().read(() -> {
      List<JUDTControlBinding> list = new ArrayList<JUDTControlBinding>();
      for (Element e : JUDTXmlDocument.children(section, null))
        list.add(JUDTControlBinding.create(getDocument(), e));
      return list;
    });
  }

  /**
   * Adds a control binding element (attributeValues, table, action or methodAction) with a unique
   * id made from idBase, the given XML attributes and one &lt;attr&gt; per attribute definition.
   */
  public JUDTControlBinding addControlBinding(final String element, final String idBase,
                                              final Map<String, String> attributes,
                                              final List<AttributeDefinition> attrDefinitions)
  {
    final Element section = getDocument().section(BINDINGS);
    final Element[] made = new Element[1];
    getDocument().edit("add binding", () -> {
      made[0] = section.getOwnerDocument().createElementNS(null, element);
      JUDTXmlDocument.setAttr(made[0], "id", _uniqueId(idBase));
      for (Map.Entry<String, String> a : attributes.entrySet())
        JUDTXmlDocument.setAttr(made[0], a.getKey(), a.getValue());
      section.appendChild(made[0]);
      JUDTControlBinding.writeAttributes(made[0], attrDefinitions);
    });
    return JUDTControlBinding.create(getDocument(), made[0]);
  }

  /**
   * Removes the binding (nothing when null). With REMOVE_UNUSED_ITERATOR its iterator goes too
   * when no other binding or iterator refers to it; cascade repeats that for the master iterators.
   */
  public void removeControlBinding(final JUDTControlBinding binding, final int level, final boolean cascade)
  {
    if (binding == null || !binding.isAttached())
      return;
    getDocument().edit("remove binding " + binding.getId(), () -> {
      Element e = binding.getElement();
      String iterator = JUDTXmlDocument.attr(e, "iterBinding");
      if (e.getParentNode() != null)
        e.getParentNode().removeChild(e);
      while (level >= REMOVE_UNUSED_ITERATOR && iterator != null && !_isReferenced(iterator))
      {
        Element section = JUDTXmlDocument.child(getRoot(), EXECUTABLES);
        Element it = _withId(JUDTXmlDocument.children(section, null), iterator);
        if (it == null)
          break;
        String master = JUDTXmlDocument.attr(it, "masterBinding");
        section.removeChild(it);
        iterator = cascade ? master : null;
      }
    });
  }

  private Element getRoot()
  {
    return getElement();
  }

  /** An id not used by any executable or binding: base, or base followed by 1, 2, ... */
  private String _uniqueId(String base)
  {
    Set<String> ids = new HashSet<String>();
    for (String s : new String[] { EXECUTABLES, BINDINGS })
    {
      for (Element e : JUDTXmlDocument.children(JUDTXmlDocument.child(getRoot(), s), null))
        ids.add(e.getAttribute("id"));
    }
    String id = base;
    for (int n = 1; ids.contains(id); n++)
      id = base + n;
    return id;
  }

  private boolean _isReferenced(String iteratorId)
  {
    for (String s : new String[] { EXECUTABLES, BINDINGS })
    {
      for (Element e : JUDTXmlDocument.children(JUDTXmlDocument.child(getRoot(), s), null))
      {
        if (iteratorId.equals(e.getAttribute("iterBinding")) || iteratorId.equals(e.getAttribute("masterBinding")))
          return true;
      }
    }
    return false;
  }

  private static Element _withId(List<Element> elements, String id)
  {
    for (Element e : elements)
    {
      if (id.equals(e.getAttribute("id")))
        return e;
    }
    return null;
  }
}
