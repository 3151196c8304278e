/*
 * Builds a form from the iterator's attribute columns: one dialog item per column's primitive
 * provider, collected in a PrimitiveDefinitionCollection that the dialog's summary panel edits.
 * The jsf property chooses the namespace of every component made here. Nothing is committed unless
 * the dialog is accepted, and the optional buttons are appended to root only after commit returns
 * normally, so a cancel or failure during commit leaves them out.
 */
package oracle.adfdtinternal.view.faces.binding.binder;

import java.awt.BorderLayout;
import java.util.ArrayList;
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
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.faces.binding.provider.ColumnModelProvider;
import oracle.adfdt.view.ui.collection.CollectionSummaryPanel;
import oracle.adfdtinternal.view.faces.binding.FacesBindingUtils;
import oracle.adfdtinternal.view.faces.binding.binder.collection.ADFCollectionPanelDecorator;
import oracle.adfdtinternal.view.faces.binding.binder.collection.DefinitionCollection;
import oracle.adfdtinternal.view.faces.binding.binder.collection.PrimitiveDefinitionBasedItem;
import oracle.adfdtinternal.view.faces.binding.binder.collection.PrimitiveDefinitionCollection;
import oracle.adfdtinternal.view.faces.binding.provider.ADFIteratorModelProvider;
import oracle.adfdtinternal.view.faces.binding.resource.ADFFacesBindingResources;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.Ide;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Binder for forms: one field per attribute of the collection, chosen and
 * labelled in the "Edit Form Fields" dialog, optionally followed by
 * navigation buttons and a submit button.
 *
 * @see #bind
 */
public class ADFCustomFormBinder implements Binder {
  /**
   * Called when binding a form
   */
  public void bind(ADFDesignTimeContext designTimeContext,
                   CreationContext creationContext,
                   ModelProvider modelProvider,
                   Node rootNode,
                   Element root, Map properties) {
    // The fields are made by the iterator provider's own attribute models.
    ADFIteratorModelProvider iteratorProvider =
      (ADFIteratorModelProvider)modelProvider;

    // The jsf property decides both the namespace below and, in _createButton, whether a button's
    // label goes in its value or its text attribute.
    boolean isJSF =
      ADFBindingUtils.hasProperty(properties, "jsf");
    // JSF HTML when jsf is set, ADF Faces otherwise.
    String namespace = FacesBindingUtils.findProperNamespace(isJSF);
    Document doc = root.getOwnerDocument();

    // one field per attribute, bound to the attribute's label
    List primitiveProviders = new ArrayList();
    // The order of the column model bindings fixes the order of the providers and of the items
    // made from them.
    for (Iterator i = iteratorProvider.getColumnModelBindings().iterator(); i.hasNext(); ) {
      primitiveProviders.add(((ColumnModelProvider)i.next()).getPrimitiveModelBinding());
    }
    List fields = new ArrayList();
    for (Iterator i = primitiveProviders.iterator(); i.hasNext(); ) {
      // Every item shares the same contexts, document, root and namespace and starts with the
      // default label marker; only the primitive provider differs.
      fields.add(new PrimitiveDefinitionBasedItem(designTimeContext, creationContext,
                                                  iteratorProvider, properties,
                                                  doc, root, namespace,
                                                  ADFCollectionPanelDecorator.DEFAULT_LABEL_MARKER,
                                                  i.next()));
    }

    /// now show the customizer
    DefinitionCollection definitionCollection =
      new PrimitiveDefinitionCollection(designTimeContext, creationContext, iteratorProvider,
                                        properties, doc, root, namespace, primitiveProviders);
    // The items must be set before the decorator and summary panel are built over the collection.
    definitionCollection.setItems(fields);
    ADFCollectionPanelDecorator decorator =
      new ADFCollectionPanelDecorator(designTimeContext, definitionCollection);

    JEWTDialog dialog =
      JEWTDialog.createDialog(Ide.getMainWindow(), ADFFacesBindingResources.getResource("ADF_EDITOR_TITLE_FORM"), // NOI18N
                              7);

    // The summary panel fills the centre; the two option check boxes stack vertically in the south
    // panel.
    JPanel panel = new JPanel(new BorderLayout());
    HelpUtils.setHelpID(panel, "f1_adf_customiterator_html");
    panel.add(new CollectionSummaryPanel(definitionCollection, decorator));
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.PAGE_AXIS));
    panel.add(buttonPanel, BorderLayout.SOUTH);

    // The resource text carries a mnemonic marker: it is stripped for the label and turned into
    // the key code. Both options start unchecked.
    String textForNavigation =
      ADFFacesBindingResources.getResource("ADF_EDITOR_OPTION_NAV_CONTROLS"); // NOI18N
    JCheckBox navigationCheckBox =
      new JCheckBox(StringUtils.stripMnemonic(textForNavigation), false);
    navigationCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(textForNavigation));
    buttonPanel.add(navigationCheckBox);

    String textForSubmit =
      ADFFacesBindingResources.getResource("ADF_EDITOR_OPTION_SUBMIT_BUTTON"); // NOI18N
    JCheckBox submitCheckBox =
      new JCheckBox(StringUtils.stripMnemonic(textForSubmit), false);
    submitCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(textForSubmit));
    buttonPanel.add(submitCheckBox);

    dialog.setContent(panel);
    dialog.setResizable(true);

    // A cancelled dialog aborts creation before anything has been committed or appended.
    if (!dialog.runDialog()) {
      throw new CancelCreationException();
    }

    try {
      // the fields, in the order of the dialog
      definitionCollection.commit();
    } catch (CancelCreationException ce) {
      // Cancellation passes through unchanged so callers still see it as a cancel.
      throw ce;
    } catch (Exception e) {
      // Any other failure, checked or unchecked, is wrapped in a RuntimeException.
      throw new RuntimeException(e);
    }

    if (navigationCheckBox.isSelected()) {
      // Appends four buttons in order: First, Previous, Next, Last.
      for (int i = 0; i < _NAVIGATION.length; i++) {
        Element button = _createButton(doc, namespace, isJSF, _NAVIGATION[i]);
        // The button runs the provider's execute expression for that navigation operation.
        button.setAttributeNS(null, "actionListener", // NOI18N
                              iteratorProvider.getNavigationActionExpression(_NAVIGATION[i], "execute")); // NOI18N
        // The enabled expression is negated by inserting "!" after its leading "#{", e.g.
        // #{x.enabled} becomes #{!x.enabled}; an expression not starting with "#{" is left
        // unchanged.
        button.setAttributeNS(null, "disabled", // NOI18N
                              iteratorProvider.getNavigationActionExpression(_NAVIGATION[i], "enabled")
                                .replaceFirst("^#\\{", "#{!")); // NOI18N
        // prepareAppendElement is called before the element is attached, the same order used for
        // every appended component.
        designTimeContext.prepareAppendElement(root, button);
        root.appendChild(button);
      }
    }

    if (submitCheckBox.isSelected()) {
      // The submit button carries only its label, no action or listener.
      Element button = _createButton(doc, namespace, isJSF, "Submit"); // NOI18N
      designTimeContext.prepareAppendElement(root, button);
      root.appendChild(button);
    }
  }

  /**
   * A form is only made, never bound again.
   */
  public boolean canRebind(Node rootNode, Element root) {
    return false;
  }

  /**
   * Makes a commandButton in the given namespace, its label in value for JSF or in text for ADF
   * Faces.
   */
  private static Element _createButton(Document doc, String namespace, boolean isJSF, String text) {
    Element button = doc.createElementNS(namespace, "commandButton"); // NOI18N
    button.setAttributeNS(null, isJSF ? "value" : "text", text); // NOI18N
    return button;
  }

  /**
   * Each entry is both the button label and the operation name passed to
   * getNavigationActionExpression.
   */
  private static final String[] _NAVIGATION = { "First", "Previous", "Next", "Last" }; // NOI18N
}
