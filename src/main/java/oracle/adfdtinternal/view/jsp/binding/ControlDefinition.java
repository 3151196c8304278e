/*
 * Wraps one controlDefinition XML node and answers questions about it by reading the node's
 * attributes on each call. Each accessor looks up one named attribute and applies its own default
 * when it is absent: false for most flags, true for saveAttributeSelections, null for most
 * strings, an empty string for the selection helper class. Most flags match "true"
 * case-sensitively, while createBindingsForAttributes and requiresControlSelectionDialog ignore
 * case. getName and getBindingTypeName have no default and need their attribute present. The icon
 * is the only value kept after it is first computed.
 */
package oracle.adfdtinternal.view.jsp.binding;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.adf.dt.dbpanel.DataComponentInfo;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.ide.util.GraphicsUtils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A specific Control definition that is used within the application.
 *
 * Controls are used within the IDE to create runtime artifacts
 * which enable and support the Control in the application.
 *
 * The description is provided in an external xml file that
 * maps definitions to control meta data.  The creation of
 * runtime objects and code logic are delegated to the
 * ControlConfigurer written specifically for using that Control
 * within a project.
 *
 */
public class ControlDefinition implements DataComponentInfo
{

  /**
   * Keeps the given node itself; every later accessor reads from it, so changes to the node show
   * up in results.
   */
  public ControlDefinition(Node node)
  {
      initFields();
      _node = node;
  }

  public String getDisplayText()
  {
    return getName();
  }

  public Node getNode()
  {
      return _node;
  }

  public String getHtmlKey()
  {
      if (null == _node.getAttributes().getNamedItem("htmlkey"))
      {
          return null;
      }
      return _node.getAttributes().getNamedItem("htmlkey").getNodeValue();
  }

  /**
   * Maps the four known bindingsType values to BindingsType constants; an absent or unrecognised
   * value gives null.
   */
  public BindingsType getBindingsType()
  {
      if (null == _node.getAttributes().getNamedItem("bindingsType"))
      {
          return null;
      }
      String bindDef =
          _node.getAttributes().getNamedItem("bindingsType").getNodeValue();
      if ("form".equals(bindDef))
      {
          return BindingsType.BINDINGS_ITERATOR_FORM;
      }
      if ("table".equals(bindDef))
      {
          return BindingsType.BINDINGS_ITERATOR_TABLE;
      }
      if ("operation".equals(bindDef))
      {
          return BindingsType.BINDINGS_OPERATION;
      }
      if ("primitive".equals(bindDef))
      {
          return BindingsType.BINDINGS_PRIMITIVE_TEXT;
      }

      return null;
  }

  public boolean useMasterIterator()
  {
      if (null == _node.getAttributes().getNamedItem("useMasterIterator"))
      {
          return false;
      }

      return _node.getAttributes().getNamedItem("useMasterIterator")
              .getNodeValue().equals("true");
  }

  public String getApplicableActions()
  {
      if (null == _node.getAttributes().getNamedItem("applicableActions"))
      {
          return null;
      }

      return _node.getAttributes().getNamedItem("applicableActions")
              .getNodeValue();
  }

  /**
   * Returns the raw attribute text rather than a boolean, or null when the attribute is absent.
   */
  public String applicableForUndeterminedAttributes()
  {
      if (null ==
          _node.getAttributes().getNamedItem("applicableForUndeterminedAttributes"))
      {
          return null;
      }

      return _node.getAttributes().getNamedItem("applicableForUndeterminedAttributes")
              .getNodeValue();
  }

  public boolean showForScalarResult()
  {
      if (null == _node.getAttributes().getNamedItem("showForScalarResult"))
      {
          return false;
      }
      return _node.getAttributes().getNamedItem("showForScalarResult")
              .getNodeValue().equals("true");
  }

  public boolean requiresStructuredCollection()
  {
      if (null ==
          _node.getAttributes().getNamedItem("requiresStructuredCollection"))
      {
          return false;
      }
      return _node.getAttributes().getNamedItem("requiresStructuredCollection")
              .getNodeValue().equals("true");
  }

  public boolean requiresEditingSupport()
  {
      if (null == _node.getAttributes().getNamedItem("requiresEditingSupport"))
      {
          return false;
      }
      return _node.getAttributes().getNamedItem("requiresEditingSupport")
              .getNodeValue().equals("true");
  }

  public boolean requiresStrutsSupport()
  {
      if (null == _node.getAttributes().getNamedItem("requiresStrutsSupport"))
      {
          return false;
      }
      return _node.getAttributes().getNamedItem("requiresStrutsSupport")
              .getNodeValue().equals("true");
  }

  /**
   * Unlike the other flags, an absent attribute means true here; only an explicit value other than
   * "true" gives false.
   */
  public boolean saveAttributeSelections()
  {
      if (null ==
          _node.getAttributes().getNamedItem("saveAttributeSelections"))
      {
          return true;
      }
      return _node.getAttributes().getNamedItem("saveAttributeSelections")
              .getNodeValue().equals("true");
  }

  public boolean requiresNavigationActions()
  {
      if (null ==
          _node.getAttributes().getNamedItem("requiresNavigationActions"))
      {
          return false;
      }
      return _node.getAttributes().getNamedItem("requiresNavigationActions")
              .getNodeValue().equals("true");
  }

  /**
   * Appends configurer class names to the caller's list rather than returning a new one.
   */
  public void getControlConfigurers(ArrayList configurers)
  {
      readProjectConfigurers(configurers);
  }

  /**
   * The attribute binding type represents the JSF
   * binding that should be shown when dealing with an individual
   * value that is not a DataCollection
   *
   */
  public String getAttributeBindingType()
  {

    // Without the attribute, DCTextField is used as the binding type.
    if (null == _node.getAttributes().getNamedItem("attributeBindingType"))
    {
      return "DCTextField";
    }

    return _node.getAttributes().getNamedItem("attributeBindingType")
        .getNodeValue();
  }

  public String getBindingTypeName()
  {
    // No default here: a missing bindingType attribute makes this throw a NullPointerException.
    return _node.getAttributes().getNamedItem("bindingType").getNodeValue();
  }


  public boolean createBindingsForAttributes()
  {
    if (null == _node.getAttributes().getNamedItem("createBindingsForAttributes"))
    {
         return false;
    }
    String value = _node.getAttributes().getNamedItem("createBindingsForAttributes").getNodeValue();
    if (value != null && value != "")
    {
      return value.equalsIgnoreCase("true");
    }

    return false;
  }

  /**
   * Only the first setup child is used; each configureproject inside it must have a configurer
   * attribute, or a NullPointerException is thrown.
   */
  private void readProjectConfigurers(ArrayList configurers)
  {
      NodeList children = _node.getChildNodes();
      if (children == null || children.getLength() <= 0)
      {
          return;
      }
      Node setupNode = null;
      for (int index = 0; index < children.getLength(); index++)
      {
          Node node = children.item(index);
          if (node.getNodeName().equals("setup"))
          {
              setupNode = node;
              break;
          }
      }

      if (setupNode == null)
      {
          return;
      }

      NodeList setupChildren = setupNode.getChildNodes();

      if (setupChildren == null)
      {
          return;
      }

      for (int indexInner = 0; indexInner < setupChildren.getLength();
           indexInner++)
      {
          if (setupChildren.item(indexInner).getNodeName()
                  .equals("configureproject"))
          {
              String configurerClass =
                  setupChildren.item(indexInner).getAttributes().getNamedItem("configurer")
                               .getNodeValue();
              configurers.add(configurerClass);
          }
      }
  }


  public String getName()
  {
    // The name attribute is required; ComponentRegistry also relies on it for replacing same-named
    // controls.
    return _node.getAttributes().getNamedItem("name").getNodeValue();
  }

  public String toString()
  {
    return getName();
  }

  /**
   * Returns the text of the first child of the first useTemplate element, or an empty string when
   * there is none.
   */
  public String getTemplateText()
  {
    NodeList children = getNode().getChildNodes();
    String templateText = "";
    for (int index = 0; index < children.getLength(); index++)
    {
      if (children.item(index).getNodeName().equals("useTemplate"))
      {
        // Assumes useTemplate has a child node; an empty element would make this throw.
        templateText = children.item(index).getFirstChild().getNodeValue();
            break;
          }
      }
      return templateText;
    }

  public Icon getIcon()
  {
    String iconPath;
    // The icon is loaded once and cached only if loading succeeds, so a missing attribute or
    // failed load is tried again on each call.
    if (_icon == null)
    {
        Node namedItem = _node.getAttributes().getNamedItem("icon");
        iconPath = null != namedItem ? namedItem.getNodeValue() : null;
      if (null != iconPath)
      {
        Image image = GraphicsUtils.loadFromResource(iconPath, getClass());
        if (null != image)
        {
          _icon = new ImageIcon(image);
          }
        }

    }
      return _icon;
    }

  public String getControlSelectionHelperClass()
  {
      Node namedItem =_node.getAttributes().getNamedItem("controlSelectionHelperClass");
      // Gives an empty string, not null, when the attribute is absent.
      return null != namedItem ? namedItem.getNodeValue() : "";
  }

  public boolean requiresControlSelectionDialog()
  {
      Node namedItem =_node.getAttributes().getNamedItem("requiresControlSelectionDialog");
      return null != namedItem ? namedItem.getNodeValue().equalsIgnoreCase("true") : false;
  }

  private void initFields()
  {
      _configurers = new ArrayList();
      _icon = null;
  }

  private Node _node;
  private ArrayList _configurers;
  private Icon _icon;
}
