package oracle.adfdtinternal.view.faces.binding.provider;

import java.util.HashSet;
import java.util.Set;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.faces.binding.provider.PrimitiveModelProvider;
import oracle.binding.meta.Definition;

import org.w3c.dom.Node;

/**
 * Model of one attribute.
 * <p>
 * An attribute of a table is read from the table's row variable, <code>#{row.Name}</code>, and
 * labelled by the range binding, <code>#{bindings.Range.labels.Name}</code>. Any other attribute
 * (a form field, or an attribute dropped on its own) has an attribute value binding of its own:
 * <code>#{bindings.Name.inputValue}</code>, labelled <code>#{bindings.Name.label}</code>. That
 * binding's id is chosen when an expression first needs it, and the binding is created by
 * {@link #initializeBindingEnvironment}.
 */
public class ADFPrimitiveModelProvider
  implements PrimitiveModelProvider
{
  /**
   * Creates the model of an attribute dropped on its own.
   *
   * @param designTimeContext the context of the page
   * @param definition the attribute definition
   * @param node the data-control node of the attribute
   */
  public ADFPrimitiveModelProvider(ADFDesignTimeContext designTimeContext,
                                   Definition           definition,
                                   DataControlTreeNode  node)
  {
    this(designTimeContext, null, ADFBindingEnvironment.getName(definition),
         ADFBindingEnvironment.isStruct(definition), node, new HashSet());
  }

  /**
   * Creates the model of an attribute of an iterator.
   */
  ADFPrimitiveModelProvider(ADFDesignTimeContext     designTimeContext,
                            ADFIteratorModelProvider iteratorProvider,
                            String                   name,
                            boolean                  struct,
                            DataControlTreeNode      node,
                            Set                      takenBindingIds)
  {
    _designTimeContext = designTimeContext;
    _iteratorProvider = iteratorProvider;
    _name = name;
    _struct = struct;
    _node = node;
    _takenBindingIds = takenBindingIds;
  }

  public String createCurrentExpression(String rowVar)
  {
    if (_isTableAttribute())
    {
      String row = (rowVar == null || "".equals(rowVar)) ? "row" : rowVar;
      return "#{" + row + "." + _name + "}";
    }
    return ADFBindingUtils.createBaseExpression(getValueBindingId(), "inputValue");
  }

  public String getLabelExpression()
  {
    if (_isTableAttribute())
    {
      return ADFBindingUtils.createBaseExpression(_iteratorProvider.getRangeBindingId(),
                                                  "labels." + _name);
    }
    return ADFBindingUtils.createBaseExpression(getValueBindingId(), "label");
  }

  public String getName()
  {
    return _name;
  }

  public boolean isStruct()
  {
    return _struct;
  }

  /**
   * Any place of the page can show the attribute.
   */
  public boolean configureModelFromView(Node node)
  {
    return true;
  }

  /**
   * Sets the page up and creates the bindings its expressions refer to. An attribute of an
   * iterator leaves this to the iterator.
   */
  public void initializeBindingEnvironment(ADFDesignTimeContext designTimeContext)
  {
    if (_iteratorProvider != null)
    {
      _iteratorProvider.initializeBindingEnvironment(designTimeContext);
      return;
    }

    JUDTBaseBindingContainer pageDefinition =
      ADFBindingEnvironment.preparePageDefinition(designTimeContext, _node);
    createBinding(pageDefinition);
  }

  /**
   * Creates the attribute value binding if an expression refers to it.
   */
  void createBinding(JUDTBaseBindingContainer pageDefinition)
  {
    if (_valueBindingId != null)
    {
      ADFBindingEnvironment.createBinding(pageDefinition, ADFBindingEnvironment.VALUE_BINDING_TYPE,
                                          _node, _valueBindingId);
    }
  }

  /**
   * Returns the id of the attribute value binding, choosing it on first use.
   */
  String getValueBindingId()
  {
    if (_valueBindingId == null)
    {
      _valueBindingId =
        ADFBindingEnvironment.reserveBindingId(_designTimeContext, _name, _takenBindingIds);
    }
    return _valueBindingId;
  }

  private boolean _isTableAttribute()
  {
    return _iteratorProvider != null && !_iteratorProvider.isForm();
  }

  private final ADFDesignTimeContext     _designTimeContext;
  private final ADFIteratorModelProvider _iteratorProvider;
  private final String                   _name;
  private final boolean                  _struct;
  private final DataControlTreeNode      _node;
  private final Set                      _takenBindingIds;
  private String                         _valueBindingId;
}
