package oracle.adfdtinternal.view.faces.binding.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.tree.TreeNode;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adf.dt.controls.treemodel.DefaultDataControlTreeNode;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.faces.binding.provider.ColumnModelProvider;
import oracle.adfdt.view.faces.binding.provider.IteratorModelProvider;
import oracle.adfdt.view.faces.binding.provider.PrimitiveModelProvider;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.ParameterDefinition;

import org.w3c.dom.Node;

/**
 * Model of a collection of a data control and of its attributes.
 * <p>
 * Shown as a table, the collection is bound through one range binding: the table's value is
 * <code>#{bindings.Range.collectionModel}</code> and each column reads an attribute from the row
 * variable. Shown as a form, each attribute has an attribute value binding of its own. Binding
 * ids are chosen when an expression first needs them, unique in the page definition, and the
 * bindings are created by {@link #initializeBindingEnvironment}.
 */
public class ADFIteratorModelProvider
  implements IteratorModelProvider
{
  /**
   * Creates the model of a collection shown as a table.
   *
   * @param designTimeContext the context of the page
   * @param definition the collection's definition
   * @param node the data-control node of the collection
   */
  public ADFIteratorModelProvider(ADFDesignTimeContext designTimeContext,
                                  Definition           definition,
                                  DataControlTreeNode  node)
  {
    this(designTimeContext, definition, node, false);
  }

  /**
   * Creates the model of a collection shown as a table or, when form is set, as a form.
   */
  public ADFIteratorModelProvider(ADFDesignTimeContext designTimeContext,
                                  Definition           definition,
                                  DataControlTreeNode  node,
                                  boolean              form)
  {
    _designTimeContext = designTimeContext;
    _node = node;
    _form = form;
    _rangeBaseName = ADFBindingEnvironment.getName(definition);
    _rangeBindingId = null;
    _addAttributesOfNode(node);
    if (_primitives.isEmpty())
    {
      _addAttributes(_getAttributeDefinitions(definition));
    }
  }

  /**
   * Creates the table model of an existing range binding whose attributes are given.
   */
  protected ADFIteratorModelProvider(ADFDesignTimeContext designTimeContext,
                                     String               rangeBindingId,
                                     DefinitionContainer  attributeDefinitions)
  {
    _designTimeContext = designTimeContext;
    _node = null;
    _form = false;
    _rangeBaseName = rangeBindingId;
    _rangeBindingId = rangeBindingId;
    _addAttributes(attributeDefinitions);
  }

  public String getIteratorBindingExpression()
  {
    return _rangeExpression("collectionModel");
  }

  public String getRowSizeExpression()
  {
    return _rangeExpression("rangeSize");
  }

  public String getRowStartIndexExpression()
  {
    return _rangeExpression("rangeStart");
  }

  public String getEmptyTextDescriptionExpression()
  {
    return "No rows yet.";
  }

  public String getCurrencySelectionExpression()
  {
    return _rangeExpression("collectionModel.rowCurrent ? '*' : ''");
  }

  public String getSelectionStateExpression()
  {
    return _rangeExpression("collectionModel.selectedRow");
  }

  public String getSelectionListenerExpression()
  {
    return _rangeExpression("collectionModel.makeCurrent");
  }

  public Collection getColumnModelBindings()
  {
    return Collections.unmodifiableList(_columns);
  }

  /**
   * Returns the model of the named attribute of the collection, or null when the collection has
   * no such attribute.
   */
  public ADFPrimitiveModelProvider getPrimitiveModelForAttribute(String name)
  {
    return (ADFPrimitiveModelProvider)_primitives.get(name);
  }

  /**
   * Returns the expression of a property of the navigation action binding (First, Previous,
   * Next or Last) of the collection, choosing its id on first use.
   */
  public String getNavigationActionExpression(String operation, String property)
  {
    String id = (String)_navigationIds.get(operation);
    if (id == null)
    {
      id = ADFBindingEnvironment.findNavigationBindingId(_designTimeContext, _node, operation);
      if (id == null)
        id = ADFBindingEnvironment.reserveBindingId(_designTimeContext, operation, _takenBindingIds);
      _navigationIds.put(operation, id);
    }
    return ADFBindingUtils.createBaseExpression(id, property);
  }

  /**
   * A collection can be shown anywhere in the page.
   */
  public boolean configureModelFromView(Node node)
  {
    return true;
  }

  /**
   * Sets the project and the page up and creates the bindings the page's expressions refer to:
   * the range binding of a table, the attribute value bindings of a form.
   */
  public void initializeBindingEnvironment(ADFDesignTimeContext designTimeContext)
  {
    JUDTBaseBindingContainer pageDefinition =
      ADFBindingEnvironment.preparePageDefinition(designTimeContext, _node);

    if (_form)
    {
      for (Iterator i = _primitives.values().iterator(); i.hasNext(); )
      {
        ((ADFPrimitiveModelProvider)i.next()).createBinding(pageDefinition);
      }
      ADFBindingEnvironment.createNavigationBindings(pageDefinition, _node, _navigationIds);
    }
    else if (_rangeBindingId != null)
    {
      ADFBindingEnvironment.createBinding(pageDefinition, ADFBindingEnvironment.RANGE_BINDING_TYPE,
                                          _node, _rangeBindingId);
    }
  }

  /**
   * Returns whether the collection is shown as a form.
   */
  boolean isForm()
  {
    return _form;
  }

  /**
   * Returns the id of the range binding, choosing it on first use.
   */
  String getRangeBindingId()
  {
    if (_rangeBindingId == null)
    {
      _rangeBindingId =
        ADFBindingEnvironment.reserveBindingId(_designTimeContext, _rangeBaseName, _takenBindingIds);
    }
    return _rangeBindingId;
  }

  private String _rangeExpression(String property)
  {
    return ADFBindingUtils.createBaseExpression(getRangeBindingId(), property);
  }

  /**
   * Adds the attributes among the children of the collection's node.
   */
  private void _addAttributesOfNode(DataControlTreeNode node)
  {
    if (!(node instanceof DefaultDataControlTreeNode))
    {
      return;
    }

    DefaultDataControlTreeNode treeNode = (DefaultDataControlTreeNode)node;
    treeNode.loadChildNodes();
    for (int i = 0; i < treeNode.getChildCount(); i++)
    {
      TreeNode child = treeNode.getChildAt(i);
      if (child instanceof DataControlTreeNode &&
          DataControlTreeNode.NODE_ATTRIBUTE == ((DataControlTreeNode)child).getNodeType())
      {
        DataControlTreeNode attributeNode = (DataControlTreeNode)child;
        Definition attribute = attributeNode.getDefinition();
        _addAttribute(ADFBindingEnvironment.getName(attribute),
                      ADFBindingEnvironment.isStruct(attribute), attributeNode);
      }
    }
  }

  /**
   * Adds the attributes of the definitions, which have no data-control nodes.
   */
  private void _addAttributes(DefinitionContainer attributeDefinitions)
  {
    if (attributeDefinitions == null)
    {
      return;
    }

    for (Iterator i = attributeDefinitions.iterator(); i.hasNext(); )
    {
      Definition attribute = (Definition)i.next();
      _addAttribute(ADFBindingEnvironment.getName(attribute),
                    ADFBindingEnvironment.isStruct(attribute), null);
    }
  }

  private static DefinitionContainer _getAttributeDefinitions(Definition definition)
  {
    if (definition instanceof AccessorDefinition)
    {
      return ((AccessorDefinition)definition).getAttributeDefinitions();
    }
    if (definition instanceof ParameterDefinition)
    {
      return ((ParameterDefinition)definition).getAttributeDefinitions();
    }
    return null;
  }

  private void _addAttribute(String name, boolean struct, DataControlTreeNode node)
  {
    if (_primitives.containsKey(name))
    {
      return;
    }

    ADFPrimitiveModelProvider primitive =
      new ADFPrimitiveModelProvider(_designTimeContext, this, name, struct, node, _takenBindingIds);
    _primitives.put(name, primitive);
    _columns.add(new Column(primitive));
  }

  /**
   * Model of the column that shows one attribute; its header is the attribute's label.
   */
  private class Column
    implements ColumnModelProvider
  {
    Column(ADFPrimitiveModelProvider primitive)
    {
      _primitive = primitive;
    }

    public PrimitiveModelProvider getPrimitiveModelBinding()
    {
      return _primitive;
    }

    public String getColumnHeaderExpression()
    {
      return _primitive.getLabelExpression();
    }

    public boolean configureModelFromView(Node node)
    {
      return true;
    }

    public void initializeBindingEnvironment(ADFDesignTimeContext designTimeContext)
    {
      ADFIteratorModelProvider.this.initializeBindingEnvironment(designTimeContext);
    }

    private final ADFPrimitiveModelProvider _primitive;
  }

  private final ADFDesignTimeContext _designTimeContext;
  private final DataControlTreeNode  _node;
  private final boolean              _form;
  private final String               _rangeBaseName;
  private String                     _rangeBindingId;
  private final Map                  _primitives = new LinkedHashMap();
  private final List                 _columns = new ArrayList();
  private final Set                  _takenBindingIds = new HashSet();
  private final Map                  _navigationIds = new LinkedHashMap();
}
