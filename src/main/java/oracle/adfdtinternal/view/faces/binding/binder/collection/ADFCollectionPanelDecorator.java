/*
 * Drives a three-column collection editor (item label, value, component) whose rows are
 * DefinitionBasedItem objects. Display values are read from the item and edits are written back by
 * column index. Each column gets its own combo-box editor and renderer. The value combo lists the
 * providers of the DefinitionCollection passed in, and the component choices are worked out from
 * the item's current value through PrimitivesUtils. All renderers share private helpers that clear
 * the label's icon, then turn nulls, strings, providers, label markers and creators into text plus
 * an optional icon; creator icons need the metadata resolver, which is set only inside JDeveloper.
 */
package oracle.adfdtinternal.view.faces.binding.binder.collection;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.faces.binding.provider.PrimitiveModelProvider;
import oracle.adfdt.view.ui.collection.CollectionPanelDecorator;
import oracle.adfdt.view.ui.collection.ComponentTableCellEditor;
import oracle.adfdt.view.ui.collection.Item;
import oracle.adfdt.view.ui.collection.ItemHolder;
import oracle.adfdtinternal.view.faces.binding.creator.PrimitivesUtils;
import oracle.adfdtinternal.view.faces.binding.resource.ADFFacesBindingResources;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlMetadataResolver;

public class ADFCollectionPanelDecorator extends CollectionPanelDecorator{
  /**
   * Source of the value-combo providers, of the namespace and creation context used for component
   * lists, and of the attribute names shown for providers.
   */
  private final DefinitionCollection _defCollection;
  /**
   * Stays null unless the context is a JDevDesignTimeContext; both creator-icon helpers check it,
   * so outside JDeveloper component cells show text only.
   */
  private XmlMetadataResolver _resolver;
  
  // distinguished objects for use in definition-based items
  public static final Object DEFAULT_LABEL_MARKER = new Object()
  {
    public String toString()
    {
      return "";
    }
  };
  /**
   * Neither marker overrides equals, so the equals checks below fall back to identity; this is
   * what tells the two apart even though both print as an empty string.
   */
  public static final Object EMPTY_LABEL_MARKER = new Object()
  {
    public String toString()
    {
      return "";
    }
  };
  
  // icons and markers
  private static final Icon _LABEL_ICON =
    new ImageIcon(ImageUtils.getImageResource(ADFCollectionPanelDecorator.class,
      "/oracle/adfdtinternal/view/faces/binding/resource/icon/attribute_label.gif"));
  private static final Icon _ATTR_ICON =
    new ImageIcon(ImageUtils.getImageResource(ADFCollectionPanelDecorator.class,
      "/oracle/adfdtinternal/view/faces/binding/resource/icon/attribute.gif"));

  /**
   * Fixed choices for the editable label combo; text typed into that combo is returned by it as a
   * String, which the label helpers then show unchanged.
   */
  private static final Object[] _LABELS = 
  {
    DEFAULT_LABEL_MARKER, EMPTY_LABEL_MARKER
  };
  
  
  public ADFCollectionPanelDecorator(ADFDesignTimeContext dtContext, DefinitionCollection definitionCollection)
  {
    _defCollection = definitionCollection;
    
    // the metadata resolver is only available inside JDeveloper
    if (dtContext instanceof JDevDesignTimeContext)
    {
      // Assumes the JDeveloper environment context is an XmlContext; the resolver comes from its
      // XML model.
      _resolver = ((XmlContext)dtContext.getEnvironmentContext()).getModel().getXmlMetadataResolver();
    }
  }

  public String getSummaryDescription()
  {
    return ADFFacesBindingResources.getResource("ADF_EDITOR_DESCRIPTION");
  }

  public String getSummaryHelpTopic()
  {
    return "f1_adf_customiterator_html";
  }
  
  public Object getItemDisplayValue(Item item)
  {
    // Every item given to these getters must be a DefinitionBasedItem, otherwise the cast throws
    // ClassCastException.
    DefinitionBasedItem defItem = (DefinitionBasedItem)item;
    return defItem.getItemLabelValueObject();
  }

  public Object getValueDisplayValue(Item item)
  {
    DefinitionBasedItem defItem = (DefinitionBasedItem)item;
    return defItem.getValueObject();
  }
  
  public Object getComponentDisplayValue(Item item)
  {
    DefinitionBasedItem defItem = (DefinitionBasedItem)item;
    return defItem.getComponentCreator();
  }

  public void setItemValue(Item item, int column, Object value)
  {
    DefinitionBasedItem defItem = (DefinitionBasedItem)item;
    // Routes each edited column to the matching typed setter on the item; any other column goes to
    // the superclass as text, with null stored as "".
    switch (column)
    {
        case INDEX_ITEM_LABEL_VALUE:
            defItem.setItemLabelValueObject (value);
            break;
            
        case INDEX_VALUE:
            defItem.setValueObject (value);
            break;
            
        case INDEX_COMPONENT:
            // The component editor must hand back a CreatorInfo or null here; any other type
            // throws ClassCastException.
            defItem.setComponentCreator ((CreatorInfo)value);
            break;
        
        default:
            super.setItemValue (item, column, (value!=null) ? value.toString () : ""); 
            break;
    }
  }

  /**
   * isColumnEditable always returns true, so the choice rests on the column index alone; any other
   * column gets a null editor.
   */
  public TableCellEditor getTableCellEditor(int column)
  {
    TableCellEditor editor = null;
    
    if (isColumnEditable(column) && column == INDEX_ITEM_LABEL_VALUE)
    {
      JComboBox comboBox = new JComboBox (_LABELS);
      comboBox.setEditable (true);
      editor = new DefaultCellEditor (comboBox);
      comboBox.setRenderer (new LabelListCellRenderer ());
      
      // single click opens them
      ((DefaultCellEditor)editor).setClickCountToStart (1);
    }
    else if (isColumnEditable(column) && column == INDEX_VALUE)
    {
      // The provider list is copied into the combo when the editor is built, so it reflects the
      // collection at that moment.
      JComboBox comboBox = new JComboBox (_defCollection.getProviders().toArray ());
      editor = new DefaultCellEditor (comboBox);
      comboBox.setRenderer (new ValueListCellRenderer ());
      
      // single click opens them
      ((DefaultCellEditor)editor).setClickCountToStart (1);
    }
    else if (isColumnEditable(column) && column == INDEX_COMPONENT)
    {
      // Its component is cast to JComboBox so that component choices are drawn with creator icons
      // and descriptions.
      ComponentTableCellEditor compEditor = new ComponentTableCellEditor (this);
      ((JComboBox)compEditor.getComponent ()).setRenderer (new ComponentListCellRenderer ());
      
      editor = compEditor;
    }
    
    return editor;
  }

  /**
   * Each call builds a new renderer for the three custom columns; other columns use the superclass
   * renderer.
   */
  public TableCellRenderer getTableCellRenderer(int column)
  {
    if (column == INDEX_VALUE)
    {
      return new ValueTableCellRenderer ();
    }
    else if (column == INDEX_ITEM_LABEL_VALUE)
    {
      return new LabelTableCellRenderer ();
    }
    else if (column == INDEX_COMPONENT)
    {
      return new ComponentTableCellRenderer ();
    }
    
    return super.getTableCellRenderer(column);
  }

  public List getAvailableComponents (Item item)
  {
    DefinitionBasedItem defItem = (DefinitionBasedItem)item; 
    // The value is a String (an expression) when no provider matched it; it then has no primitive
    // provider.
    Object value = defItem.getValueObject ();
    // Only a ModelProvider value can yield a primitive provider. The last argument is true when
    // there is no primitive provider or it is not a struct; for example, a String expression value
    // gives a null provider and true.
    PrimitiveModelProvider primProvider = (value instanceof ModelProvider) ?
      defItem.getPrimitiveModelProvider ((ModelProvider)value) : null;
    
    // Use the definition collection to get the components supported for the input provider
    return PrimitivesUtils.getSupportedPrimitiveCreators 
    ( 
      _defCollection.getCreationContext (), 
      _defCollection.getNamespace (), 
      primProvider,
      defItem.supportsLabelledPrimitiveWidgets (),
      defItem.supportsNonTextPrimitiveWidgets (),
      (primProvider == null || primProvider.isStruct () == false)
    );
  }

  public String getItemHeader(ItemHolder holder)
  {
    return ADFFacesBindingResources.getResource("ADF_EDITOR_COL_HEADER");
  }

  public String getValueHeader(ItemHolder holder)
  {
    return ADFFacesBindingResources.getResource("ADF_EDITOR_COL_VALUE");
  }

  public String getComponentHeader(ItemHolder holder)
  {
    return ADFFacesBindingResources.getResource("ADF_EDITOR_COL_COMPONENT");
  }

  public boolean isColumnEditable(int column)
  {
    // always true
    return true;
  }
  
  public boolean isNewSupported()
  {
    // always true
    return true;
  }
  
  // utilities
  
  //
  // value column
  //
  private String _getDisplayValueFromItemValue (Object itemValue, JLabel comp)
  {
    // clean up condition
    comp.setIcon(null);

    // null
    if (itemValue == null)
    {
      // A null value leaves the text empty, since the table and list renderers show null as "".
      return null;
    }
    // string
    else if (itemValue instanceof String)
    {
      return (String)itemValue;
    }
    // provider
    else if (itemValue instanceof ModelProvider)
    {
      ModelProvider provider = (ModelProvider)itemValue;

      // a provider, set icon, return name
      comp.setIcon (_ATTR_ICON);
      // Shown by its attribute name; for a column collection this is the primitive binding's name,
      // and it is null for other provider types, giving a blank cell.
      return _defCollection.getAttributeNameFromProvider (provider);
    }
    // we should never get here
    else 
    {
      return itemValue.toString(); 
    }
  }
  
  /**
   * Needed after DefaultListCellRenderer's own call, which sets the icon to null for any value
   * that is not an Icon and so wipes the icon chosen by the display helper.
   */
  private void _setItemIconIfNeeded (Object itemValue, JLabel comp)                        
  {
    // clean up condition
    comp.setIcon(null);

    // set icon for models
    if (itemValue instanceof ModelProvider)
    {
      comp.setIcon (_ATTR_ICON);
      return;
    }
  }

  
  //
  // label/header column
  //
  private String _getDisplayValueFromItemLabel (Object itemLabel, JLabel comp)
  {
    // clean up condition
    comp.setIcon(null);

    // null
    if (itemLabel == null)
    {
      return null;
    }
    // string
    else if (itemLabel instanceof String)
    {
      // A String label is an expression, read back or typed, and is shown verbatim.
      return (String)itemLabel;
    }    
    // bound to label
    else if (itemLabel.equals(DEFAULT_LABEL_MARKER))
    {
      // The default marker means bound to the provider's own header and is the only label value
      // drawn with an icon.
      comp.setIcon (_LABEL_ICON);
      return ADFFacesBindingResources.getResource("ADF_EDITOR_BIND_TO_LABEL");
    }
    // empty label 
    else if (itemLabel.equals(EMPTY_LABEL_MARKER))
    {
      return ADFFacesBindingResources.getResource("ADF_EDITOR_BIND_TO_EMPTY_LABEL");
    }
    // we should never get here
    else
    {
      return itemLabel.toString();
    }
  }
  
  private void _setLabelIconIfNeeded (Object itemLabel, JLabel comp)                        
  {
    // clean up condition
    comp.setIcon(null);

    // Only the default marker gets the label icon; the empty marker and strings stay plain.
    if (itemLabel.equals(DEFAULT_LABEL_MARKER))
    {
      comp.setIcon (_LABEL_ICON);
    }
  }

  
  // component column
  public String _getDisplayValueFromItemComponent (Object itemComp, JLabel comp)
  {
    // clean up condition
    comp.setIcon(null);

    // null
    if (itemComp == null)
    {
      return null;
    }
    // string
    else if (itemComp instanceof String)
    {
      return (String)itemComp;
    }    
    // creator
    else if (itemComp instanceof CreatorInfo)
    {
      CreatorInfo creator = (CreatorInfo)itemComp; 
      // The icon is looked up by an element key built from the creator's representative namespace
      // and local name.
      if (_resolver != null)
      {
        String ns = creator.getRepresentativeNamespace();
        String localName = creator.getRepresentativeLocalName();
        XmlKey key = ImmutableXmlKey.createElementKey(ns, localName);
        comp.setIcon(_resolver.getSmallIcon(key));
      }
      
      // The creator's description is the visible text, with or without an icon.
      return creator.getDescription (); 
    }
    
    // we should never get here
    return itemComp.toString();
  }

  /**
   * Re-applies the creator icon after the list renderer's superclass call has cleared it; same
   * lookup as the display helper.
   */
  private void _setComponentIconIfNeeded (Object itemComp, JLabel comp)                        
  {
    // clean up condition
    comp.setIcon(null);

    // set default icon for models
    if (itemComp instanceof CreatorInfo)
    {
      CreatorInfo creator = (CreatorInfo)itemComp; 
      if (_resolver != null)
      {
        String ns = creator.getRepresentativeNamespace();
        String localName = creator.getRepresentativeLocalName();
        XmlKey key = ImmutableXmlKey.createElementKey(ns, localName);
        comp.setIcon(_resolver.getSmallIcon(key));
      }
    }
  }

  // table cell and list cell renderers
  protected class ValueListCellRenderer 
    extends DefaultListCellRenderer
  {
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
      // The helper runs first to set the text, but the superclass call then resets the icon, so
      // the next line restores it.
      Component renderer =  super.getListCellRendererComponent(list, _getDisplayValueFromItemValue (value, this), index, isSelected, cellHasFocus);
      _setItemIconIfNeeded (value, this);
      return renderer; 
    }
  }

  protected class ValueTableCellRenderer 
    extends DefaultTableCellRenderer
  {
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // No second icon step here, because DefaultTableCellRenderer only sets the text and keeps
        // the icon the helper put on this label.
        return super.getTableCellRendererComponent (table, _getDisplayValueFromItemValue (value, this), isSelected, hasFocus, row, column);
    }
  }

  protected class LabelListCellRenderer 
    extends DefaultListCellRenderer
  {
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
      Component renderer =  super.getListCellRendererComponent(list, _getDisplayValueFromItemLabel (value, this), index, isSelected, cellHasFocus);
      _setLabelIconIfNeeded (value, this);
      return renderer; 
    }
  }

  protected class LabelTableCellRenderer 
    extends DefaultTableCellRenderer
  {
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // Label cells show marker text, with the icon only for the default marker.
        return super.getTableCellRendererComponent (table, _getDisplayValueFromItemLabel (value, this), isSelected, hasFocus, row, column);
    }
  }

  protected class ComponentListCellRenderer 
    extends DefaultListCellRenderer
  {
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
      Component renderer =  super.getListCellRendererComponent(list, _getDisplayValueFromItemComponent (value, this), index, isSelected, cellHasFocus);
      _setComponentIconIfNeeded (value, this);
      return renderer; 
    }
  }

  protected class ComponentTableCellRenderer 
    extends DefaultTableCellRenderer
  {
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      // Component cells keep the resolver icon set by the helper for the same reason.
      return super.getTableCellRendererComponent (table, _getDisplayValueFromItemComponent (value, this), isSelected, hasFocus, row, column);
    }
  }

}
