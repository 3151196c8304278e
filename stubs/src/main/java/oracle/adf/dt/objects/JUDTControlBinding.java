// Stand-in for the host IDE: a control binding of a page definition, with the host's binding editor.
package oracle.adf.dt.objects;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.w3c.dom.Element;

/**
 * Attributes: id, iterBinding, dataControl, bindingType (the control type it was made for),
 * action (action bindings), methodName (method actions); children &lt;attr name=".." type=".."/&gt;.
 */
public class JUDTControlBinding
  extends JUDTObject
{
  static final String ATTR = "attr";

  JUDTControlBinding(JUDTXmlDocument doc, Element element)
  {
    super(doc, element);
  }

  /** The view for an element of the bindings section. */
  static JUDTControlBinding create(JUDTXmlDocument doc, Element element)
  {
    String name = JUDTXmlDocument.localName(element);
    if (JUDTCtrlValue.ELEMENT.equals(name))
      return new JUDTCtrlValue(doc, element);
    if (JUDTCtrlRange.ELEMENT.equals(name))
      return new JUDTCtrlRange(doc, element);
    return new JUDTControlBinding(doc, element);
  }

  /** Renames the binding; the caller makes sure the id is free. */
  public void setId(String id)
  {
    setAttr("id", id);
  }

  /** "pageDefinitionId.bindingId". */
  public String getFullName()
  {
    String container = getDocument().read(() -> JUDTXmlDocument.attr(getDocument().getRoot(), "id"));
    return container + "." + getId();
  }

  public String getIterBindingName()
  {
    return getAttr("iterBinding");
  }

  public void setIterBindingName(String iteratorId)
  {
    setAttr("iterBinding", iteratorId);
  }

  /** The iterator the binding reads through, or null. */
  public JUDTIteratorBinding getIteratorBinding()
  {
    JUDTExecutable x = JUDTBaseBindingContainer.findExecutable(getDocument(), getIterBindingName());
    return x instanceof JUDTIteratorBinding ? (JUDTIteratorBinding)x : null;
  }

  /** The data control the binding works on: its own, else its iterator's; null when neither says. */
  public JUDTDataControl getClientDataControl()
  {
    String id = getAttr("dataControl");
    if (id == null)
    {
      JUDTIteratorBinding it = getIteratorBinding();
      id = it == null ? null : it.getDataControlName();
    }
    return id == null ? null : JUDTDataControl.forId(id);
  }

  /** The binding's element name: attributeValues, table, action or methodAction. */
  public String getKind()
  {
    return JUDTXmlDocument.localName(getElement());
  }

  public List<String> getAttrNames()
  {
    return getDocument().read(() -> {
      List<String> names = new ArrayList<String>();
      for (Element e : JUDTXmlDocument.children(getElement(), ATTR))
        names.add(e.getAttribute("name"));
      return names;
    });
  }

  /** Replaces the attribute names (types are kept for names that stay). */
  protected void setAttrNames(final List<String> names)
  {
    getDocument().edit("set attribute names", () -> writeAttrNames(getElement(), names));
  }

  static void writeAttrNames(Element binding, List<String> names)
  {
    List<Element> old = JUDTXmlDocument.children(binding, ATTR);
    for (Element e : old)
      binding.removeChild(e);
    if (names == null)
      return;
    for (String name : names)
    {
      Element attr = null;
      for (Element e : old)
      {
        if (e.getAttribute("name").equals(name))
          attr = e;
      }
      if (attr == null)
      {
        attr = binding.getOwnerDocument().createElementNS(null, ATTR);
        attr.setAttributeNS(null, "name", name);
      }
      binding.appendChild(attr);
    }
  }

  static void writeAttributes(Element binding, List<oracle.binding.meta.AttributeDefinition> attributes)
  {
    for (oracle.binding.meta.AttributeDefinition a : attributes)
    {
      Element attr = binding.getOwnerDocument().createElementNS(null, ATTR);
      JUDTXmlDocument.setAttr(attr, "name", a.getName());
      JUDTXmlDocument.setAttr(attr, "type", a.getJavaTypeString());
      if (a.isReadOnly())
        JUDTXmlDocument.setAttr(attr, "readOnly", "true");
      binding.appendChild(attr);
    }
  }

  /**
   * The binding editor: a modal dialog over parent that shows the binding and lets the user pick
   * its iterator and, for value and range bindings, its attributes (comma separated). OK writes
   * the changes to the page definition and returns true; Cancel changes nothing.
   */
  public boolean showEditorDialog(Component parent)
  {
    final List<String> iterators = new ArrayList<String>();
    iterators.add("");
    for (JUDTIteratorBinding it : new JUDTBaseBindingContainer(getDocument()).getIteratorBindings())
      iterators.add(it.getId());
    String iterator = getIterBindingName();
    boolean hasAttrs = this instanceof JUDTCtrlValue || this instanceof JUDTCtrlRange;

    JPanel panel = new JPanel(new GridBagLayout());
    JComboBox<String> iteratorBox = new JComboBox<String>(iterators.toArray(new String[0]));
    iteratorBox.setName("iterator");
    iteratorBox.setSelectedItem(iterator == null ? "" : iterator);
    JTextField attrsField = new JTextField(String.join(", ", getAttrNames()), 30);
    attrsField.setName("attributes");
    _row(panel, 0, "Binding:", new JLabel(getId() + " (" + getKind() + ")"));
    _row(panel, 1, "Iterator:", iteratorBox);
    if (hasAttrs)
      _row(panel, 2, "Attributes:", attrsField);

    int answer = JOptionPane.showConfirmDialog(parent, panel, "Edit Binding - " + getId(),
                                               JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
    if (answer != JOptionPane.OK_OPTION)
      return false;

    final String chosen = (String)iteratorBox.getSelectedItem();
    final List<String> names = new ArrayList<String>();
    for (String s : Arrays.asList(attrsField.getText().split(",")))
    {
      if (!s.trim().isEmpty())
        names.add(s.trim());
    }
    getDocument().edit("edit binding " + getId(), () -> {
      JUDTXmlDocument.setAttr(getElement(), "iterBinding", chosen == null || chosen.isEmpty() ? null : chosen);
      if (hasAttrs)
        writeAttrNames(getElement(), names);
    });
    return true;
  }

  private static void _row(JPanel panel, int row, String label, Component field)
  {
    GridBagConstraints c = new GridBagConstraints();
    c.gridy = row;
    c.insets = new Insets(2, 2, 2, 2);
    c.anchor = GridBagConstraints.WEST;
    panel.add(new JLabel(label), c);
    c.gridx = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1;
    panel.add(field, c);
  }
}
