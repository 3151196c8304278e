// Stand-in for the host IDE: finds the backing bean of a JSF page and its class in the project's source.
package oracle.jdevimpl.webapp.faces.backingfile;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.managedBean.ManagedBean;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A page's backing bean is the managed bean that its components' "binding" attributes name
 * (binding="#{bean.property}"), looked for on the element and its ancestors first, then in the page.
 */
public class BackingFileUtils
{
  private static final Pattern _BINDING_EL = Pattern.compile("^\\s*#\\{\\s*([A-Za-z_$][\\w$]*)\\s*\\.");

  private BackingFileUtils()
  {
  }

  /**
   * The bean and default method name for binding the element's action: the page's backing bean, else the
   * only managed bean, else the one the user picks in a dialog. Null if the user cancels that dialog.
   */
  public static MethodBinding getDefaultMethodBinding(JDevXmlContext context, Element element)
  {
    List<ManagedBean> beans = _managedBeans(context.getProject());
    String beanName = _findBackingBeanName(context, element, beans);
    if (beanName == null && beans.size() == 1)
      beanName = beans.get(0).getManagedBeanName();
    else if (beanName == null && beans.size() > 1)
    {
      beanName = _chooseBean(beans);
      if (beanName == null)
        return null;
    }
    return new MethodBinding(beanName, _defaultMethodName(element));
  }

  /**
   * The source class of the page's backing bean, when the project's src/ folder has it; out[0] gets the
   * bean's name. Null (and out untouched) otherwise.
   */
  public static SourceClass findAutoBindingBackingSourceClass(JDevXmlContext context, Element element,
                                                              String[] out)
  {
    Project project = context.getProject();
    List<ManagedBean> beans = _managedBeans(project);
    String beanName = _findBackingBeanName(context, element, beans);
    ManagedBean bean = _bean(beans, beanName);
    if (bean == null || bean.getManagedBeanClass() == null)
      return null;
    JavaClass c = JavaManager.getJavaManager(project).getClass(bean.getManagedBeanClass());
    if (!(c instanceof SourceClass))
      return null;
    if (out != null && out.length > 0)
      out[0] = beanName;
    return (SourceClass) c;
  }

  @SuppressWarnings("unchecked")
  private static List<ManagedBean> _managedBeans(Project project)
  {
    FacesConfig config = FacesConfigNode.findFacesConfig(project);
    if (config == null || config.getManagedBeans() == null)
      return Collections.emptyList();
    return new ArrayList<ManagedBean>((List<ManagedBean>) (List) config.getManagedBeans());
  }

  private static ManagedBean _bean(List<ManagedBean> beans, String name)
  {
    if (name != null)
      for (ManagedBean b : beans)
        if (name.equals(b.getManagedBeanName()))
          return b;
    return null;
  }

  private static String _findBackingBeanName(JDevXmlContext context, Element element,
                                             List<ManagedBean> beans)
  {
    XmlModel model = context.getModel();
    model.acquireReadLock();
    try
    {
      for (Node n = element; n instanceof Element; n = n.getParentNode())
      {
        String name = _beanOf((Element) n, beans);
        if (name != null)
          return name;
      }
      if (element.getOwnerDocument() == null)
        return null;
      NodeList all = element.getOwnerDocument().getElementsByTagName("*");
      for (int i = 0; i < all.getLength(); i++)
      {
        String name = _beanOf((Element) all.item(i), beans);
        if (name != null)
          return name;
      }
      return null;
    }
    finally
    {
      model.releaseReadLock();
    }
  }

  // The managed bean named by the element's binding attribute, if it is one of beans.
  private static String _beanOf(Element e, List<ManagedBean> beans)
  {
    Matcher m = _BINDING_EL.matcher(e.getAttributeNS(null, "binding"));
    if (m.find() && _bean(beans, m.group(1)) != null)
      return m.group(1);
    return null;
  }

  // "<id>_action", or "<tag>_action" for an element without an id.
  private static String _defaultMethodName(Element element)
  {
    String id = element.getAttributeNS(null, "id");
    String base = id.isEmpty() ? element.getLocalName() != null ? element.getLocalName()
                                                                 : element.getTagName() : id;
    StringBuilder name = new StringBuilder();
    for (char c : base.toCharArray())
      name.append(Character.isJavaIdentifierPart(c) ? c : '_');
    if (name.length() == 0 || !Character.isJavaIdentifierStart(name.charAt(0)))
      name.insert(0, '_');
    return name.append("_action").toString();
  }

  // A modal dialog listing the managed beans; the chosen name, or null on Cancel.
  private static String _chooseBean(List<ManagedBean> beans)
  {
    JComboBox<String> choice = new JComboBox<String>();
    for (ManagedBean b : beans)
      choice.addItem(b.getManagedBeanName());
    JPanel panel = new JPanel(new BorderLayout(0, 6));
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    panel.add(new JLabel("The page has no backing bean. Bind the action to managed bean:"),
              BorderLayout.NORTH);
    panel.add(choice, BorderLayout.CENTER);
    JEWTDialog dialog = JEWTDialog.createDialog(Ide.getMainWindow(), "Choose Managed Bean", 3);
    dialog.setContent(panel);
    if (!dialog.runDialog())
      return null;
    return (String) choice.getSelectedItem();
  }
}
