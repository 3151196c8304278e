/*
 * Binding a column runs three steps on a private copy of the properties: the header, the sort
 * attributes (ADF Faces columns only), then the value, where _bindValue removes the column's
 * primitive value components and puts the creator's output at their place. The column element's
 * own namespace decides ADF or JSF handling, falling back to the jsf property when the element has
 * none. Because canRebind is always true, each step overwrites or clears what an earlier binding
 * wrote.
 */
package oracle.adfdtinternal.view.faces.binding.binder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.Binder;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.faces.binding.provider.ColumnModelProvider;
import oracle.adfdt.view.faces.binding.provider.PrimitiveModelProvider;
import oracle.adfdtinternal.view.faces.binding.FacesBindingUtils;
import oracle.adfdtinternal.view.faces.binding.creator.PrimitivesUtils;
import oracle.bali.xml.grammar.QualifiedName;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Binds one table column to a column model: writes its header, makes it sortable and replaces
 * its value component by the one the chosen primitive creator makes.
 * <p>
 * Properties read: <code>column:itorVar</code> (row variable of the table, "row" when absent),
 * <code>column:primitiveCreator</code> (name of the primitive creator to use),
 * <code>column:sortable</code>, <code>column:headerText</code> (header expression, no header when
 * absent), <code>jsf</code> and <code>readOnly</code>. The properties are passed on to the
 * creator.
 */
public class ColumnBinder
  implements Binder
{
  public ColumnBinder()
  {
  }

  public void bind(ADFDesignTimeContext designTimeContext,
                   CreationContext      creationContext,
                   ModelProvider        modelProvider,
                   Node                 rootNode,
                   Element              column,
                   Map                  properties)
  {
    ColumnModelProvider columnProvider = (ColumnModelProvider)modelProvider;
    PrimitiveModelProvider primitiveProvider = columnProvider.getPrimitiveModelBinding();
    // Copied so the row variable default written below does not change the caller's map; null
    // properties become an empty map.
    Map columnProperties = (properties != null) ? new HashMap(properties) : new HashMap();

    boolean isJSF = ADFBindingUtils.hasProperty(columnProperties, "jsf");
    String columnNamespace = column.getNamespaceURI();
    // An element made without a namespace has a null namespace URI.
    if (columnNamespace == null)
    {
      columnNamespace = FacesBindingUtils.findProperNamespace(isJSF);
    }
    // Chooses the header form and whether the sort attributes are touched.
    boolean isADFColumn = _ADF_NAMESPACE.equals(columnNamespace);

    String rowVar = (String)columnProperties.get("column:itorVar");
    // Absent or empty falls back to "row", stored back so the creator, which receives these
    // properties, sees the same row variable.
    if (rowVar == null || "".equals(rowVar))
    {
      rowVar = "row";
      columnProperties.put("column:itorVar", rowVar);
    }

    _bindHeader(designTimeContext, column, isADFColumn,
                (String)columnProperties.get("column:headerText"));

    if (isADFColumn)
    {
      // Set: sortable="true" and sortProperty is the attribute's name. Unset: both are removed, so
      // rebinding clears an earlier sort. JSF columns keep their attributes.
      if (ADFBindingUtils.hasProperty(columnProperties, "column:sortable"))
      {
        column.setAttributeNS(null, "sortable", "true");
        column.setAttributeNS(null, "sortProperty", primitiveProvider.getName());
      }
      else
      {
        column.removeAttributeNS(null, "sortable");
        column.removeAttributeNS(null, "sortProperty");
      }
    }

    _bindValue(designTimeContext, creationContext, primitiveProvider, column, columnNamespace,
               rowVar, columnProperties);
  }

  /**
   * Any column can be bound again.
   */
  public boolean canRebind(Node rootNode, Element root)
  {
    return true;
  }

  /**
   * Writes the header: the headerText attribute of an ADF Faces column, a header facet holding
   * an output text otherwise.
   */
  private void _bindHeader(ADFDesignTimeContext designTimeContext,
                           Element              column,
                           boolean              isADFColumn,
                           String               headerExpression)
  {
    // With no header expression any existing header attribute or facet stays as it is.
    if (headerExpression == null || "".equals(headerExpression))
    {
      return;
    }

    if (isADFColumn)
    {
      column.setAttributeNS(null, "headerText", headerExpression);
      return;
    }

    Document document = column.getOwnerDocument();
    // The earlier header facet is removed first so rebinding does not stack headers.
    Element facet = BinderUtils.getFacet(column, "header");
    if (facet != null)
    {
      column.removeChild(facet);
    }
    // Builds a core facet named header holding an HTML outputText whose value is the expression.
    facet = document.createElementNS(_JSF_CORE_NAMESPACE, "facet");
    facet.setAttributeNS(null, "name", "header");
    Element headerText = document.createElementNS(_JSF_HTML_NAMESPACE, "outputText");
    headerText.setAttributeNS(null, "value", headerExpression);
    facet.appendChild(headerText);

    designTimeContext.prepareAppendElement(column, facet);
    // Inserted as first child; on an empty column getFirstChild is null and insertBefore appends.
    column.insertBefore(facet, column.getFirstChild());
  }

  /**
   * Replaces the value components of the column by the component the chosen creator makes for
   * the attribute, at the place of the first old one.
   */
  private void _bindValue(ADFDesignTimeContext   designTimeContext,
                          CreationContext        creationContext,
                          PrimitiveModelProvider primitiveProvider,
                          Element                column,
                          String                 columnNamespace,
                          String                 rowVar,
                          Map                    properties)
  {
    String creatorName = (String)properties.get("column:primitiveCreator");
    // An absent name, or one the context does not know, falls back to the default creator.
    CreatorInfo creator =
      (creatorName != null) ? creationContext.getCreatorInfoByName(creatorName) : null;
    if (creator == null)
    {
      // A struct attribute is always shown read-only. The default excludes labelled creators,
      // allows non-text ones and must match the column's namespace.
      boolean readOnly =
        ADFBindingUtils.hasProperty(properties, "readOnly") || primitiveProvider.isStruct();
      creator = PrimitivesUtils.getDefaultPrimitiveCreator(creationContext, columnNamespace,
                                                           primitiveProvider, false, true, readOnly);
    }

    // remove the old value components, remembering where the first one was
    Collection validNames =
      PrimitivesUtils.getAllValidQualifiedNamesForNamespace(_ADF_NAMESPACE);
    // Both namespaces are collected, so components of either kind are removed whatever the
    // column's namespace; the returned set is a new modifiable one.
    validNames.addAll(PrimitivesUtils.getAllValidQualifiedNamesForNamespace(_JSF_HTML_NAMESPACE));
    Node insertBefore = null;
    List oldValues = new ArrayList();
    // Components are collected first and removed afterwards, because removing a node during the
    // sibling walk would cut the walk short.
    for (Node child = column.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (Node.ELEMENT_NODE == child.getNodeType() &&
          validNames.contains(QualifiedName.getQualifiedName(child.getNamespaceURI(),
                                                             child.getLocalName())))
      {
        oldValues.add(child);
      }
    }
    if (!oldValues.isEmpty())
    {
      // The anchor is the sibling after the last old component, e.g. children [facet, inputText,
      // x] give anchor x; if the last one was the last child the anchor is null and new values are
      // appended.
      insertBefore = ((Node)oldValues.get(oldValues.size() - 1)).getNextSibling();
      for (Iterator i = oldValues.iterator(); i.hasNext(); )
      {
        column.removeChild((Node)i.next());
      }
    }

    String valueExpression = primitiveProvider.createCurrentExpression(rowVar);
    List newValues = new ArrayList();
    // Null only when no named creator matched and no default creator was found.
    if (creator != null)
    {
      DocumentFragment fragment =
        creator.createDocumentFragment(designTimeContext, creationContext, primitiveProvider,
                                       column, properties);
      if (fragment != null)
      {
        // Children are collected before moving, since moving one out of the fragment ends this
        // sibling walk.
        for (Node child = fragment.getFirstChild(); child != null; child = child.getNextSibling())
        {
          newValues.add(child);
        }
      }
    }
    else
    {
      // no creator is configured: show the value as text
      newValues.add(column.getOwnerDocument().createElementNS(columnNamespace, "outputText"));
    }

    for (Iterator i = newValues.iterator(); i.hasNext(); )
    {
      Node value = (Node)i.next();
      if (value.getParentNode() != null)
      {
        // Detaches the node from the fragment or wherever the creator placed it.
        value.getParentNode().removeChild(value);
      }
      if (value.getOwnerDocument() != column.getOwnerDocument())
      {
        // A node from another document is replaced by a deep copy owned by the column's document.
        value = column.getOwnerDocument().importNode(value, true);
      }
      if (Node.ELEMENT_NODE == value.getNodeType())
      {
        Element valueElement = (Element)value;
        // the component shows the attribute of the current row
        if (!valueElement.hasAttributeNS(null, "value"))
        {
          // A value the creator already set is kept; otherwise the component shows the attribute
          // of the current row.
          valueElement.setAttributeNS(null, "value", valueExpression);
        }
        // Only elements are prepared; text and other nodes are inserted as they are.
        designTimeContext.prepareAppendElement(column, valueElement);
      }
      // Falls back to appending when there is no anchor or the anchor is no longer a child of the
      // column.
      if (insertBefore != null && insertBefore.getParentNode() == column)
      {
        column.insertBefore(value, insertBefore);
      }
      else
      {
        column.appendChild(value);
      }
    }
  }

  /**
   * The same namespace strings FacesBindingUtils and PrimitivesUtils use, so equality checks
   * against them match.
   */
  private static final String _ADF_NAMESPACE = "http://xmlns.oracle.com/adf/faces";
  private static final String _JSF_HTML_NAMESPACE = "http://java.sun.com/jsf/html";
  private static final String _JSF_CORE_NAMESPACE = "http://java.sun.com/jsf/core";
}
