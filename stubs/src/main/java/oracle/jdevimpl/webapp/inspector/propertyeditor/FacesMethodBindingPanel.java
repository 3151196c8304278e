// Stand-in for the host IDE: a panel choosing a managed bean and a method name to bind an action to.
package oracle.jdevimpl.webapp.inspector.propertyeditor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.undo.UndoableEdit;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.managedBean.ManagedBean;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdevimpl.webapp.faces.backingfile.MethodBinding;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;

import org.w3c.dom.Element;

/**
 * Fires property changes "managedBean" and "methodName" when the user changes either.
 */
public class FacesMethodBindingPanel extends JPanel
{
  private static final Pattern _METHOD_EL =
    Pattern.compile("^\\s*#\\{\\s*([A-Za-z_$][\\w$]*)\\s*\\.\\s*([A-Za-z_$][\\w$]*)\\s*\\}\\s*$");

  private final Element _element;
  private final String _value;
  private final FacesConfigNode _configNode;
  private final Project _project;
  private final MethodBinding _binding;

  private final JComboBox<String> _beans = new JComboBox<String>();
  private final JTextField _method = new JTextField(24);
  private final JButton _new = new JButton("New...");
  private boolean _methodEdited;
  private boolean _settingText;
  private String _classBeanName;
  private SourceClass _sourceClass;

  /** value is the property's current value; a "#{bean.method}" there preselects bean and method. */
  public FacesMethodBindingPanel(Element element, String value, FacesConfigNode configNode,
                                 Project project, MethodBinding binding)
  {
    _element = element;
    _value = value;
    _configNode = configNode;
    _project = project;
    _binding = binding;
  }

  /** Builds the controls and fills them from the configuration and the current value. */
  public void initialize()
  {
    setLayout(new GridBagLayout());
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    _beans.setName("managedBean");
    _method.setName("methodName");
    _new.setName("newManagedBean");
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(3, 3, 3, 3);
    c.anchor = GridBagConstraints.WEST;
    c.gridy = 0;
    add(_label("Managed Bean:", _beans), c);
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1;
    add(_beans, c);
    c.fill = GridBagConstraints.NONE;
    c.weightx = 0;
    add(_new, c);
    c.gridy = 1;
    add(_label("Method:", _method), c);
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1;
    add(_method, c);

    for (ManagedBean b : _managedBeans())
      _beans.addItem(b.getManagedBeanName());
    String bean = _binding == null ? null : _binding.getManagedBeanName();
    String method = null;
    Matcher m = _METHOD_EL.matcher(_value == null ? "" : _value);
    if (m.matches())
    {
      bean = m.group(1);
      method = m.group(2);
    }
    _beans.setSelectedItem(bean);
    if (bean == null || !bean.equals(_beans.getSelectedItem()))
      _beans.setSelectedIndex(_beans.getItemCount() > 0 && bean == null ? 0 : -1);
    if (method != null)
    {
      _setMethodText(method);
      _methodEdited = true;
    }

    _beans.addActionListener(e -> firePropertyChange("managedBean", null, _beans.getSelectedItem()));
    _method.getDocument().addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e)
      {
        _methodChanged();
      }

      public void removeUpdate(DocumentEvent e)
      {
        _methodChanged();
      }

      public void changedUpdate(DocumentEvent e)
      {
        _methodChanged();
      }
    });
    _new.addActionListener(e -> _createManagedBean());
  }

  /** The chosen managed bean, or null. */
  public ManagedBean getManagedBean()
  {
    Object name = _beans.getSelectedItem();
    for (ManagedBean b : _managedBeans())
      if (b.getManagedBeanName() != null && b.getManagedBeanName().equals(name))
        return b;
    return null;
  }

  /** The chosen bean's class from the project's src/ folder (the same object while the bean stays chosen), or null. */
  public SourceClass getManagedBeanSourceClass()
  {
    ManagedBean bean = getManagedBean();
    if (bean == null)
      return null;
    if (_sourceClass == null || !bean.getManagedBeanName().equals(_classBeanName))
    {
      JavaClass c = bean.getManagedBeanClass() == null ? null
        : JavaManager.getJavaManager(_project).getClass(bean.getManagedBeanClass());
      _sourceClass = c instanceof SourceClass ? (SourceClass) c : null;
      _classBeanName = bean.getManagedBeanName();
    }
    return _sourceClass;
  }

  public void setManagedBeanChangeable(boolean changeable)
  {
    _beans.setEnabled(changeable);
    _new.setEnabled(changeable);
  }

  public void setManagedBeanByName(String name)
  {
    _beans.setSelectedItem(name);
  }

  /** The method name typed, or null when the field is empty. */
  public String getMethodName()
  {
    String text = _method.getText().trim();
    return text.isEmpty() ? null : text;
  }

  /** On: the method field shows the suggested method name until the user types one. */
  public void setDefaultMethodNameMode(boolean on)
  {
    if (on && !_methodEdited && _binding != null && _binding.getMethodName() != null)
      _setMethodText(_binding.getMethodName());
  }

  /**
   * Adds "public String name() { return null; }" to the chosen bean's class when it has no such method
   * without parameters; the edit undoes that. Null when nothing was added.
   */
  public UndoableEdit createMethodIfNecessary()
  {
    SourceClass beanClass = getManagedBeanSourceClass();
    String name = getMethodName();
    if (beanClass == null || name == null || beanClass.getSourceMethod(name, new JavaType[0]) != null)
      return null;
    SourceTransaction st = beanClass.getOwningSourceFile().beginTransaction();
    boolean done = false;
    try
    {
      SourceFactory factory = beanClass.getOwningSourceFile().getFactory();
      SourceBlock body = factory.createBlock();
      factory.createReturnStatement(factory.createSimpleNameExpression("null")).addSelf(body);
      SourceMethod method = factory.createMethod(factory.createType("String"), name, null, null, body);
      method.setModifiers(Modifier.PUBLIC);
      beanClass.getSourceMethods().add(method);
      UndoableEdit edit = st.commit();
      done = true;
      return edit;
    }
    finally
    {
      if (!done)
        st.abort();
    }
  }

  public void setNewButtonVisible(boolean visible)
  {
    _new.setVisible(visible);
  }

  /** Whether the method name can be typed. */
  public void setEditableMode(boolean editable)
  {
    _method.setEditable(editable);
  }

  private void _methodChanged()
  {
    if (!_settingText)
      _methodEdited = true;
    firePropertyChange("methodName", null, getMethodName());
  }

  private void _setMethodText(String text)
  {
    _settingText = true;
    try
    {
      _method.setText(text);
    }
    finally
    {
      _settingText = false;
    }
  }

  @SuppressWarnings("unchecked")
  private List<ManagedBean> _managedBeans()
  {
    FacesConfig config = _configNode == null ? null : _configNode.getFacesConfig(_project);
    if (config == null || config.getManagedBeans() == null)
      return java.util.Collections.emptyList();
    return (List<ManagedBean>) (List) config.getManagedBeans();
  }

  private static JLabel _label(String text, java.awt.Component target)
  {
    JLabel label = new JLabel(text);
    label.setLabelFor(target);
    return label;
  }

  // Asks for a name and class and adds a request-scoped managed bean to the configuration.
  private void _createManagedBean()
  {
    JTextField name = new JTextField(20);
    JTextField beanClass = new JTextField(28);
    name.setName("beanName");
    beanClass.setName("beanClass");
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(3, 3, 3, 3);
    c.anchor = GridBagConstraints.WEST;
    c.gridy = 0;
    panel.add(_label("Name:", name), c);
    panel.add(name, c);
    c.gridy = 1;
    panel.add(_label("Class:", beanClass), c);
    panel.add(beanClass, c);
    JEWTDialog dialog = JEWTDialog.createDialog(Ide.getMainWindow(), "Create Managed Bean", 3);
    dialog.setContent(panel);
    if (!dialog.runDialog())
      return;
    String beanName = name.getText().trim();
    String className = beanClass.getText().trim();
    FacesConfig config = _configNode == null ? null : _configNode.getFacesConfig(_project);
    if (beanName.isEmpty() || className.isEmpty() || config == null)
      return;
    config.startTransaction("Create managed bean");
    try
    {
      config.getManagedBeans().add(config.createManagedBean(beanName, className, "request"));
      config.commitTransaction();
    }
    catch (RuntimeException e)
    {
      config.rollbackTransaction();
      throw e;
    }
    _beans.addItem(beanName);
    _beans.setSelectedItem(beanName);
  }
}
