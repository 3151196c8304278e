/*
 * Loads control definitions from XML template files bundled with an extension and serves them
 * filtered for a given binding definition. The static factory picks which template files to read
 * from whether the project is Struts, its web app version and whether the current JSP source is
 * XML; the private constructor then parses each file in turn with one shared parser. Each file
 * adds configurer class names and sorts its control definitions into per-category lists; a later
 * definition with the same name in the same category replaces the earlier one.
 * getControlDefintions maps a definition's type to categories and runs each category through
 * _filterList.
 */
package oracle.adfdtinternal.view.jsp.binding;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.ParameterDefinition;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jbo.common.JboXMLUtil;
import oracle.jbo.dt.common.ProjectManager;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.jdevimpl.webapp.util.WebAppUtils;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is responsible for creating control definitions from a set of xml files.
 *
 * Control definitions are given the ability to create ProjectConfigurers
 * that are used to create the necessary runtime artifacts for using a
 * specific individual Control.
 *
 */
public class ComponentRegistry
{
  /**
   * Files are read in the order given, so a later file's control overrides an earlier one of the
   * same name within the same category.
   */
  private ComponentRegistry(JDevDesignTimeContext context, String[] urls)
  {
    initFields();
    for (int index = 0; index < urls.length; index++)
    {
      String url = urls[index];
      // Each template is opened as a resource of the named extension; _readXmlSettings closes the
      // stream.
      InputStream stream = context.getStreamForExtensionResource(
        "oracle.adfm.dt.faces", url);
      _readXmlSettings(stream);
    }
  }

  public static ComponentRegistry getComponentRegistry(
    JDevDesignTimeContext context)
  {
    Project project = context.getIdeContext().getProject();
    JDevXmlContext xmlContext = (JDevXmlContext)context.getXmlContext();
    boolean isStruts = ProjectManager.isStrutsProject(project);
    boolean isWebApp23 = (WebAppUtils.getWebAppVersion(project) == 515);
    JspSourceNode currentNode =
      (JspSourceNode)xmlContext.getIdeDocument();
    boolean sourceIsXML = currentNode.isXml(xmlContext);

    // The Struts check comes first, so for Struts projects the XML-source flag is ignored.
    // Examples: non-Struts XML source gives two files, non-Struts non-XML source with isWebApp23
    // gives three, any other non-Struts case gives only the base JSP file.
    if (isStruts)
    {
      if (isWebApp23)
      {
        return new ComponentRegistry(context, new String[]
          { "jsp_databinding_templates.xml", "struts_databinding_templates.xml", "struts_1_2_databinding_templates.xml" });
      }
      return new ComponentRegistry(context,
        new String[]
        {
        "jsp_databinding_templates.xml", "struts_databinding_templates.xml" });
    }

    if (sourceIsXML)
    {
      return new ComponentRegistry(context,
        new String[]
        { "jsp_databinding_templates.xml", "jspx_databinding_templates.xml" });
    }

    if (isWebApp23)
    {
        return new ComponentRegistry(context, new String[]
                  { "jsp_databinding_templates.xml", "jspx_databinding_templates.xml", "jsp_1_2_databinding_templates.xml" });
    }

    return new ComponentRegistry(context,
      new String[] { "jsp_databinding_templates.xml" });
  }

  private void _readXmlSettings(InputStream stream)
  {
    try
    {
        // Any exception from here on, including a null stream or a missing required attribute,
        // abandons the rest of this file; lists already filled from it and from earlier files are
        // kept.
        _parser.parse(stream);

        _document = _parser.getDocument();
        _docelem = _document.getDocumentElement();

        // Runs after _docelem is set, because both readers walk from the root element.
        readProjectConfigurers();

        populateListFromNodes("dataControl", _dataControlList);

        populateListFromNodes("collectionNode", _collectionNodeList);

        populateListFromNodes("dynamicCollectionNode",
                              _dynamicCollectionNodeList);

        populateListFromNodes("beanAttribute", _beanAttributeList);
        populateListFromNodes("beanMethod", _methodList);
        populateListFromNodes("structuredNode", _beanNodeList);
        populateListFromNodes("structuredOnlyNode", _beanOnlyNodeList);

    }
    catch (Exception ex)
    {
      // settings that cannot be read are skipped
    }
    finally
    {
      if (stream != null)
      {
        try
        {
          stream.close();
        }
        catch (Exception ex2)
        {
          ex2.printStackTrace();
        }
      }
      if (_parser != null)
      {
        // Resetting lets the same parser be reused for the next file in the constructor's loop.
        _parser.reset(); // release the parser in order to conserve
        // resources
      }
    }
  }

  /**
   * Builds a new list on every call from the category lists that fit the definition's type; a type
   * not handled below yields an empty list.
   */
  public List getControlDefintions(Context context,
                                            Definition definition)
  {
    int defType = definition.getDefinitionType();
    ArrayList list = new ArrayList();

    switch (defType)
    {
    case Definition.TYPE_ATTRIBUTE:
      list.addAll(_filterList(_beanAttributeList, context, definition));
          break;
    case Definition.TYPE_ACCESSOR:

      AccessorDefinition accDef = (AccessorDefinition)definition;
              // For a collection, the collection and structured lists are offered only when the
              // accessor has attribute definitions, while dynamic collection controls are offered
              // either way.
              if (accDef.isCollection())
              {
        boolean additionAttributes =
          ADFBindingUtils.hasAttributeDefinitions(accDef);

        if (additionAttributes)
        {
          list.addAll(_filterList(_collectionNodeList, context, definition));
          list.addAll(_filterList(_beanNodeList, context, definition));
              }

          list.addAll(_filterList(_dynamicCollectionNodeList, context,
                                  definition));

      }
      else
      {
        // A single non-collection accessor gets structured controls plus structured-only controls.
        list.addAll(_filterList(_beanNodeList, context, definition));
        list.addAll(_filterList(_beanOnlyNodeList, context, definition));
        }

      break;
    case Definition.TYPE_OPERATION:
          list.addAll(_filterList(_methodList, context, definition));
          break;
    // Method returns and parameters share this branch, but the structured case requires
    // TYPE_PARAMETER. Example: a non-collection, structured method return matches neither later
    // branch and gets an empty list.
    case Definition.TYPE_METHOD_RETURN:
    case Definition.TYPE_PARAMETER:
      ParameterDefinition paramDef = (ParameterDefinition)definition;
              if (paramDef.isCollection())
              {
        boolean additionAttributes =
          ADFBindingUtils.hasAttributeDefinitions(paramDef);
        if (additionAttributes)
                {

          list.addAll(_filterList(_collectionNodeList, context, definition));
          list.addAll(_filterList(_beanNodeList, context, definition));
        }
          list.addAll(_filterList(_dynamicCollectionNodeList, context,
                                  definition));
      }
      else if (Definition.TYPE_PARAMETER == defType &&
               paramDef.isStructured())
      {
        list.addAll(_filterList(_beanNodeList, context, definition));
        list.addAll(_filterList(_beanOnlyNodeList, context, definition));

      }
      else if (!paramDef.isStructured())
      {
          list.addAll(_filterList(_beanAttributeList, context, definition));
        }
      break;
    default:

      break;
  }

    return list;
  }

  /**
   * Returns the controls that pass every check, in reverse of their list order, because each is
   * inserted at index 0; for example [A, B, C] all passing gives [C, B, A].
   */
  private Vector _filterList(ArrayList list, Context context,
                             Definition definition)
  {
    Vector newList = new Vector();

    Project project = context.getProject();
    boolean isStruts = ProjectManager.isStrutsProject(project);
    ((NamedDefinition)definition).getName();

    // Both flags are computed once per call and apply to every control in the list.
    final boolean isEditable = !ADFBindingUtils.isDefinitionReadOnly(definition);
    final boolean isScalerCollection = ADFBindingUtils.isScalerCollection(definition);

    for (Iterator it = list.iterator(); it.hasNext(); )
    {

      ControlDefinition control = (ControlDefinition)it.next();

      // Drops controls that need editing when the definition is read-only, and controls that need
      // structured rows when it is a scalar collection.
      if ((control.requiresEditingSupport() && !isEditable) ||
          (control.requiresStructuredCollection() && isScalerCollection))
      {
        continue;
      }

      // A control with applicableActions is restricted to operations, so it is dropped for every
      // other definition type.
      String types = control.getApplicableActions();
      if (null != types)
      {
        // action restrictions only apply to operations
        if (definition.getDefinitionType() != Definition.TYPE_OPERATION)
        {
          continue;

        }
        OperationDefinition operDef = (OperationDefinition)definition;
        // The attribute is a comma-separated list of integer operation ids, for example "1,3"
        // matching ids 1 or 3. Tokens must parse as plain integers, since parseInt throws
        // otherwise and the exception reaches the caller.
        String[] items = types.split(",");
        boolean applicable = false;
        for (int index = 0; index < items.length; index++)
        {
          int itemType = Integer.parseInt(items[index]);
          if (operDef.getOperationId() == itemType)
          {
            applicable = true;
            break;
          }
        }
        if (!applicable)
        {
          continue;
        }
      }

      // Struts-only controls are kept only when the context's project is a Struts project.
      if (control.requiresStrutsSupport() && !isStruts)
      {
        continue;

      }
      newList.insertElementAt(control, 0);
    }

    return newList;
  }

  /**
   * Returns the registry's own list, holding configurer names gathered from all files read.
   */
  public ArrayList getConfigurerClassNames()
  {
    return _configurers;
  }

  /**
   * Only direct children of the root named setup are scanned; each configureproject child inside
   * must carry a configurer attribute, or the resulting exception ends reading of the current
   * file.
   */
  private void readProjectConfigurers()
  {
    NodeList children = _docelem.getChildNodes();
    if (children == null || children.getLength() <= 0)
    {
      return;
    }
    for (int index = 0; index < children.getLength(); index++)
    {
      Node node = children.item(index);
      if (node.getNodeName().equals("setup"))
      {
        NodeList setupChildren = node.getChildNodes();
        if (setupChildren != null)
        {
          for (int indexInner = 0; indexInner < setupChildren.getLength();
                indexInner++)
          {
            if (setupChildren.item(indexInner).getNodeName()
              .equals("configureproject"))
            {
              String configurerClass =
                setupChildren.item(indexInner).getAttributes().getNamedItem("configurer")
                  .getNodeValue();
              _configurers.add(configurerClass);
            }
          }

        }
      }
    }
  }

  /**
   * Removes only the first case-insensitive name match; breaking right after removal avoids
   * advancing an iterator over a list that has just been changed.
   */
  private void removeNodeIfPresent(List list, String toFind)
  {
    for (Iterator it = list.iterator();
                        it.hasNext();
          )
    {
      ControlDefinition control = (ControlDefinition)it.next();
      if (control.getName().equalsIgnoreCase(toFind))
      {
        list.remove(control);
        break;
      }
    }
  }

  /**
   * getElementsByTagName finds matching elements at any depth, but only their direct
   * controlDefinition children are added. Removing any same-named entry before adding means the
   * newest definition wins and moves to the end of the list.
   */
  private void populateListFromNodes(String tagName, ArrayList list)
  {
      NodeList items = _docelem.getElementsByTagName(tagName);
      if (items == null || items.getLength() <= 0)
      {
          return;
      }

      for (int index = 0; index < items.getLength(); index++)
      {
          NodeList children = items.item(index).getChildNodes();
          if (children == null)
          {
              continue;
          }
          for (int indexInner = 0; indexInner < children.getLength();
              indexInner++)
          {
              Node nodeToPopulateWith = children.item(indexInner);
              if (nodeToPopulateWith.getNodeName()
                      .equals("controlDefinition"))
              {
                  String name =
                      nodeToPopulateWith.getAttributes().getNamedItem("name")
                                        .getNodeValue();
                  removeNodeIfPresent(list, name);
                  list.add(new ControlDefinition(nodeToPopulateWith));
              }
          }
      }
  }

  /**
   * Gives each registry its own parser and empty lists, so registries from separate factory calls
   * share no state.
   */
  private void initFields()
  {
      _parser = JboXMLUtil.createDOMParser(false);
      _docelem = null;
      _document = null;
      _configurers = new ArrayList();
      _dataControlList = new ArrayList();
      _beanAttributeList = new ArrayList();
      _methodList = new ArrayList();
      _collectionNodeList = new ArrayList();
      _dynamicCollectionNodeList = new ArrayList();
      _beanNodeList = new ArrayList();
      _beanOnlyNodeList = new ArrayList();
    }

  private DOMParser _parser;
  private Element _docelem;
  private XMLDocument _document;
  private ArrayList _configurers;
  private ArrayList _dataControlList;
  private ArrayList _beanAttributeList;
  private ArrayList _methodList;
  private ArrayList _collectionNodeList;
  private ArrayList _dynamicCollectionNodeList;
  private ArrayList _beanNodeList;
  private ArrayList _beanOnlyNodeList;
}
