package oracle.adfdtinternal.view.faces.binding.binder;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.Binder;
import oracle.adfdt.view.common.binding.creator.CancelCreationException;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.faces.binding.provider.ColumnModelProvider;
import oracle.adfdt.view.faces.binding.provider.IteratorModelProvider;
import oracle.adfdt.view.ui.collection.CollectionSummaryPanel;
import oracle.adfdtinternal.view.faces.binding.FacesBindingUtils;
import oracle.adfdtinternal.view.faces.binding.binder.collection.ADFCollectionPanelDecorator;
import oracle.adfdtinternal.view.faces.binding.binder.collection.ColumnDefinitionBasedItem;
import oracle.adfdtinternal.view.faces.binding.binder.collection.ColumnDefinitionCollection;
import oracle.adfdtinternal.view.faces.binding.binder.collection.DefinitionCollection;
import oracle.adfdtinternal.view.faces.binding.creator.PrimitivesUtils;
import oracle.adfdtinternal.view.faces.binding.resource.ADFFacesBindingResources;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.ide.Ide;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Binder for td:table and jsf:datatable components.
 *
 * @see #bind
 */
public class ADFCustomTableBinder implements Binder {
  /**
   * When set, the creators of the existing value components are not
   * passed on to the column items.
   */
  public static final String PROPERTY_FORCE_CREATOR_USAGE = "customTable:forceCreatorUsage";
  
  /**
   * Called when binding a datatable
   */
  public void bind(ADFDesignTimeContext designTimeContext,
                       CreationContext creationContext,
                       ModelProvider modelProvider,
                       Node rootNode,
                       Element root, Map properties) {
    // The provider must be an IteratorModelProvider; any other type fails this cast.
    IteratorModelProvider iteratorProvider =
      (IteratorModelProvider)modelProvider;

    boolean isJSF =
      ADFBindingUtils.hasProperty(properties, "jsf");
    boolean forceCreatorUsage =
      ADFBindingUtils.hasProperty(properties, PROPERTY_FORCE_CREATOR_USAGE);

    String namespace = FacesBindingUtils.findProperNamespace(isJSF);
    Document doc = root.getOwnerDocument();
    /// look for existing binding on that component
    String expr = root.getAttributeNS(null, "value"); // NOI18N
    // This is compared before the value attribute is overwritten below. When the expressions are
    // equal, the column values come from the existing components; otherwise they come from the
    // column providers.
    boolean sameExpression = iteratorProvider.getIteratorBindingExpression().equals(expr);
    // The same variable name is written as var and used by the providers' expressions, so the
    // column values resolve against it.
    String rowVarName = "row";
    
    root.setAttributeNS(null, "value", // NOI18N
                        iteratorProvider.getIteratorBindingExpression());
    root.setAttributeNS(null, "var", // NOI18N
                        rowVarName); // NOI18N
    root.setAttributeNS(null, "rows", // NOI18N
                        iteratorProvider.getRowSizeExpression());
    root.setAttributeNS(null, "first", // NOI18N
                        iteratorProvider.getRowStartIndexExpression());
    if (!isJSF) {
      root.setAttributeNS(null, "emptyText",  // NOI18N
                          iteratorProvider.getEmptyTextDescriptionExpression());
    }
    
    Element selectionFacet = null;
    boolean hasSelectionFacet = false;

    // This searches all descendants, not only direct children. Only the first facet named
    // "selection" is recorded, and it sets the initial checkbox state.
    NodeList nl =
      root.getElementsByTagNameNS("http://java.sun.com/jsf/core", "facet"); // NOI18N
    for (int i = 0; i < nl.getLength(); i++) {
      Element facet = (Element)nl.item(i);

      if ("selection".equals(facet.getAttributeNS(null, "name"))) { // NOI18N
        hasSelectionFacet = true;
        selectionFacet = facet;
        break;
      }
    }
    
    // This is collected before any removal. It is a separate list, so removing columns from root
    // later does not disturb the loop.
    List nest = _getNestedColumns(root); // we first have to look for our children
    boolean sortable = false;

    // did we do a re-bind(not initial creation) or binding(initial creation)?
    Collection columnModelProviders =
      iteratorProvider.getColumnModelBindings();
    // assign the binding expressions
    ColumnModelProvider[] aProviders = null;
    // This stays null when the expressions match. The sameExpression guard below keeps it from
    // ever being read then.
    if(sameExpression == false)aProviders = (ColumnModelProvider[])columnModelProviders.toArray(new ColumnModelProvider[columnModelProviders.size()]);
    int providerIndex = 0;
    List columns = new ArrayList();
    boolean doTheCopyAndAddLogicAgain = true;

    boolean removedCurrencyColumn = false;
    // allow the ADF Faces and the JSF HTML primitives
    Collection validQNames =
      PrimitivesUtils.getAllValidQualifiedNamesForNamespace("http://xmlns.oracle.com/adf/faces");
    validQNames.addAll(PrimitivesUtils.getAllValidQualifiedNamesForNamespace("http://java.sun.com/jsf/html"));
    // clean up the for each node, which is supposed to be a single child of the table; a forEach
    // nested deeper (inside a column) is left to its column
    NodeList forEach = root.getElementsByTagNameNS("http://xmlns.oracle.com/adf/faces", "forEach"); // NOI18N
    for(int i = forEach.getLength() - 1; i >= 0; i--){
      Node n = forEach.item(i);
      if (n.getParentNode() == root)
        root.removeChild(n);
    }
    
    for (Iterator i = nest.iterator(); i.hasNext(); ) {
      Element col =
        (Element)i.next(); // iterate over all children (columns)

      // if({expr}.rowCurrent?'*':'') we must remove the node - but only once
      boolean removeColumn = false;
      // Only the first column showing the currency marker is dropped. Later matches are treated
      // like ordinary columns.
      if (removedCurrencyColumn == false) {
        NodeList nl2 =
          col.getElementsByTagNameNS("http://java.sun.com/jsf/html", "outputText"); // NOI18N
        for (int j = 0; j < nl2.getLength(); j++) {
          Element e = (Element)nl2.item(j);
          String valueExpr = e.getAttributeNS(null, "value"); // NOI18N
          if (valueExpr != null &&
              valueExpr.indexOf("collectionModel.rowCurrent ? '*' : ''") != -1) {
              root.removeChild(col);
              removeColumn = true;
              removedCurrencyColumn = true;
            break;
          }
        }
      }
      if (removeColumn) continue;

      Element valueColumn =
        _getValueElementFromColumn(col, validQNames); // see if we have a column text we understand
      if (valueColumn != null) {
          
        // Once any column has a recognised value component, no fresh columns are generated from
        // the providers below.
        doTheCopyAndAddLogicAgain = false; // at least one value exists - we do not want to add a new one
        
        
        String name = _getHeaderFromColumn(col); // and whats the name of it...
        
        QualifiedName qName = QualifiedName.getQualifiedName(valueColumn.getNamespaceURI(), valueColumn.getLocalName());
        CreatorInfo info =
          _getCreatorForQualifiedName(creationContext, qName); // ask the creator for the matching creator

        Element newCol =
          (Element)col.cloneNode(true); // copy the column element
        
        
        String val = null;
        if(sameExpression == false){
          if(aProviders.length > 0){
            // Providers are handed out in turn. With 3 providers and 5 recognised columns, columns
            // 4 and 5 get providers 0 and 1 again (3 % 3 = 0, 4 % 3 = 1). The index advances only
            // for recognised columns, never for the currency column.
            val =  aProviders[providerIndex % aProviders.length].getPrimitiveModelBinding().createCurrentExpression(rowVarName);
            providerIndex++;
          }
        }

        // This covers an unchanged expression, or no providers at all. Either way the existing
        // value expression is kept.
        if(val == null)val = valueColumn.getAttributeNS(null, "value");

        CreatorInfo ci = null;
        if (!forceCreatorUsage) // keep the creator of the existing value component
          ci = info;

        ColumnDefinitionBasedItem colDefItem =
          new ColumnDefinitionBasedItem(designTimeContext, 
                                        creationContext, columnModelProviders, // models
                                        rowVarName, properties, // properties
                                        doc, // dom document 
                                        root, // root of table
                                        newCol, // the copied column
                                        namespace, name, // namespace and name
                                        val, // attributes on value component
                                        ci);

        columns.add(colDefItem); // add the column to the item list

        String sa = col.getAttributeNS(null, "sortable"); //NOI18N
        // This is overwritten for each recognised column, so the last one decides the initial
        // state of the sorting checkbox.
        sortable = "true".equalsIgnoreCase(sa); // NOI18N
        root.removeChild(col);
      }
    }        
      
    // For JSF, a fresh currency column is always put in first position, after any old one has been
    // removed above.
    if(isJSF){
        Element currencyColumn = doc.createElementNS(namespace, "column");
        Element outputText = doc.createElementNS(namespace, "outputText");
        outputText.setAttributeNS(null, "value", iteratorProvider.getCurrencySelectionExpression());
        currencyColumn.appendChild(outputText);
        
        // The element is prepared before it is attached to root.
        designTimeContext.prepareAppendElement(root, currencyColumn);

        Node firstChild = root.getFirstChild();
        if(firstChild != null){
          root.insertBefore(currencyColumn, firstChild);
        }else{
          root.appendChild(currencyColumn);
        }
    }

    // No existing column was usable, so one column per provider is built with the default label
    // marker.
    if(doTheCopyAndAddLogicAgain){        
      for(Iterator i = columnModelProviders.iterator();i.hasNext();){
        ColumnModelProvider columnModelProvider  = (ColumnModelProvider)i.next();
        Object colName = ADFCollectionPanelDecorator.DEFAULT_LABEL_MARKER;
        
        Element newCol = doc.createElementNS(namespace, "column"); // NOI18N
        ColumnDefinitionBasedItem colDefItem =
          new ColumnDefinitionBasedItem(designTimeContext, 
                                        creationContext, properties, // models
                                        doc, // dom document 
                                        root, // root of table
                                        newCol, // the copied column
                                        namespace, colName, // namespace and name 
                                        columnModelProvider);
        columns.add(colDefItem);
      }
    }
    
    /// now show the customizer
    DefinitionCollection definitionCollection =
      new ColumnDefinitionCollection(designTimeContext, creationContext, properties,
                                     doc, root, namespace,
                                     columnModelProviders);
    // and we work on top of that definition collection
    definitionCollection.setItems(columns);
    ADFCollectionPanelDecorator decorator =
      new ADFCollectionPanelDecorator(designTimeContext, definitionCollection);

    JEWTDialog dialog =
      JEWTDialog.createDialog(Ide.getMainWindow(), ADFFacesBindingResources.getResource("ADF_EDITOR_TITLE_TABLE"), // NOI18N
                              7);


    JPanel panel = new JPanel(new BorderLayout());
    HelpUtils.setHelpID(panel, "f1_adf_tableiterator_html");
    panel.add(new CollectionSummaryPanel(definitionCollection, decorator));
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.PAGE_AXIS));
    panel.add(buttonPanel, BorderLayout.SOUTH);

    StateHasChangedListener stateListenerForSelection =
      new StateHasChangedListener();
    String textForSelection =
      ADFFacesBindingResources.getResource("ADF_EDITOR_OPTION_SELECTION"); // NOI18N
    final JCheckBox selectionCheckBox =
      new JCheckBox(StringUtils.stripMnemonic(textForSelection),
                    hasSelectionFacet);
    selectionCheckBox.addItemListener(stateListenerForSelection);
    selectionCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(textForSelection));

    String textForSorting =
      ADFFacesBindingResources.getResource("ADF_EDITOR_OPTION_SORTING"); // NOI18N
    final StateHasChangedListener stateListenerForSorting =
      new StateHasChangedListener();
    final JCheckBox sortingCheckBox =
      new JCheckBox(StringUtils.stripMnemonic(textForSorting), sortable);
    sortingCheckBox.addItemListener(stateListenerForSorting);
    sortingCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(textForSorting));
    if (!isJSF) {
      buttonPanel.add(selectionCheckBox);
      buttonPanel.add(sortingCheckBox);
    }

    dialog.setContent(panel);
    dialog.setResizable(true);

    // Attributes and columns have already been changed in the DOM at this point. A caller running
    // this inside a transaction must cancel it when CancelCreationException is thrown.
    if (dialog.runDialog()) {

      try {
          
        // The column definitions are committed first, before the selection and sorting edits are
        // applied.
        definitionCollection.commit();
        // A change is reported after any toggle, even one that ends on the starting state. In that
        // case the same attributes are simply written again.
        if (!isJSF && stateListenerForSelection.hasStateChanged()) {
          if (selectionCheckBox.isSelected()) {
            String selectionState =
              iteratorProvider.getSelectionStateExpression();
            if (selectionState != null)
              root.setAttributeNS(null, "selectionState", // NOI18N
                                  selectionState);
            String selectionListener =
              iteratorProvider.getSelectionListenerExpression();
            if (selectionListener != null)
              root.setAttributeNS(null, "selectionListener", // NOI18N
                                  selectionListener);
            // The facet is only created when none was found, so the table never ends up with a
            // second selection facet.
            if (!hasSelectionFacet) {
              Element facet =
                doc.createElementNS("http://java.sun.com/jsf/core", "facet");
              facet.setAttributeNS(null, "name", "selection"); // NOI18N
              Element adfTableSelectOne = doc.createElementNS("http://xmlns.oracle.com/adf/faces", "tableSelectOne");
              adfTableSelectOne.setAttributeNS(null, "text", "Select and"); // NOI18N
              Element adfCommandButton = doc.createElementNS("http://xmlns.oracle.com/adf/faces", "commandButton");
              adfCommandButton.setAttributeNS(null, "text", "Submit"); // NOI18N
              adfTableSelectOne.appendChild(adfCommandButton);
              facet.appendChild(adfTableSelectOne);

              designTimeContext.prepareAppendElement(root, facet);

              root.appendChild(facet);
            }

          } else {
            root.removeAttributeNS(null, "selectionState"); // NOI18N
            root.removeAttributeNS(null, "selectionListener"); // NOI18N
            if (hasSelectionFacet)
              root.removeChild(selectionFacet);
          }
        }

        // The columns are bound sortable, so the box's state is written whether or not it was
        // toggled.
        if (!isJSF) {
          String shouldSort = "false"; // NOI18N
          if (sortingCheckBox.isSelected())
            shouldSort = "true"; // NOI18N
          // add sortable attribute to the columns
          NodeList nlColumns = root.getElementsByTagNameNS("*", "column"); // NOI18N
          for (int i = 0; i < nlColumns.getLength(); i++) {
            Element column = (Element)nlColumns.item(i);
            // Only columns that already carry a sortable attribute are updated. All others are
            // left untouched.
            if (column.hasAttributeNS(null, "sortable")) // NOI18N
              column.setAttributeNS(null, "sortable", shouldSort); // NOI18N
          }
        }
      } catch (CancelCreationException ce) {
        // This is rethrown unchanged so the general catch below does not wrap it.
        throw ce;
      } catch (Exception e) {
        // Other failures are wrapped unchecked because bind declares no checked exceptions.
        throw new RuntimeException(e);
      }
    } else {
      throw new CancelCreationException();
    }  


  }


  // returns a list of all child column tags
  private List _getNestedColumns(Element rootElement) {
    // Only direct children count here: column elements in the ADF Faces or JSF HTML namespace. The
    // list is empty when there are none.
    ArrayList columns =
      new ArrayList(); // we will just store all explicit column child elements

    // iterate over the children and see if we get one here
    for (Node n = rootElement.getFirstChild(); n != null;
         n = n.getNextSibling()) {
      short type = n.getNodeType();
      if (Node.ELEMENT_NODE == type) { // is it an element?
        Element e = (Element)n;
        if (("http://xmlns.oracle.com/adf/faces".equals(e.getNamespaceURI())
        || "http://java.sun.com/jsf/html".equals(e.getNamespaceURI()))
            && "column".equals(e.getLocalName())
            ) { // is it really a column element?
          columns.add(e);
        }
      }
    }
    return columns;
  }

  // returns the header text of a column - the header facet comes first
  private String _getHeaderFromColumn(Element columnElement) {
    String name = ""; // NOI18N

    // if there is a facet node we have to use this for the name
    Element facet = BinderUtils.getFacet(columnElement, "header");
    if (facet != null) { // this is the case
      // and we just use the value attribute of the first outputText node
      NodeList tn =
        facet.getElementsByTagNameNS("*", "outputText"); // NOI18N

      if (tn.getLength() > 0) {
        String testName =
          ((Element)tn.item(0)).getAttributeNS(null, "value"); // NOI18N
        if (testName != null)
          return testName;
      }
    }

    // if there is a a headerText attribute use this
    if("http://xmlns.oracle.com/adf/faces".equals(columnElement.getNamespaceURI()) && columnElement.hasAttributeNS(null, "headerText")){
      name = columnElement.getAttributeNS(null, "headerText"); // NOI18N      
    }
    return name;
  }

  private CreatorInfo _getCreatorForQualifiedName(CreationContext context, QualifiedName qName) {
    return PrimitivesUtils.getCreatorForQualifiedName(context, qName);
  }

  /**
   * This returns the first direct child element whose qualified name is in validNames, or null.
   * Deeper elements are not examined.
   */
  private Element _getValueElementFromColumn(Element columnElement, Collection validNames) {

    for(Node n = columnElement.getFirstChild();n != null; n = n.getNextSibling()){
      if(n.getNodeType() == Node.ELEMENT_NODE){
        QualifiedName name = QualifiedName.getQualifiedName(n.getNamespaceURI(),n.getLocalName());
          
        if(validNames.contains(name)){
          return (Element)n;
        }
      }
    }
    return null;
  }

  /**
   * Check if rebinding this component is supported
   */
  public boolean canRebind(Node rootNode, Element root) {
    // Rebinding is always allowed, whatever the nodes are.
    return true;
  }


  /**
   * ItemListener implementation which records if the user
   * changed anything in the GUI.
   */
  private static class StateHasChangedListener implements ItemListener {
    /**
     * This is set on any item event and only reset by the constructor, so one listener tracks one
     * dialog run.
     */
    private boolean _hasStateChanged;

    public void itemStateChanged(ItemEvent ie) {
      _hasStateChanged = true;
    }

    public boolean hasStateChanged() {
      return _hasStateChanged;
    }

    private void initialize() {
      _hasStateChanged = false;
    }

    private StateHasChangedListener() {
      initialize();
    }
  };

}
