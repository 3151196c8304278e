/*
 * Swing action that rebinds an existing table component to a data binding from within the
 * design-time editor. The constructor takes its name, mnemonic and icon from the binding resources
 * and keeps the table element, its range binding and the XML context for later use. When
 * triggered, actionPerformed builds a design-time context, a creation context and a rebind model
 * provider, then runs ADFCustomTableBinder.bind inside a named transaction task on the context's
 * model. The binder's cancellation exception is caught there and turned into a cancelled task.
 */
package oracle.adfdtinternal.view.faces.binding.action;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.adf.dt.objects.JUDTCtrlRange;
import oracle.adfdt.view.common.binding.creator.CancelCreationException;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdtinternal.view.faces.addin.FacesDesignTimeContext;
import oracle.adfdtinternal.view.faces.binding.binder.ADFCustomTableBinder;
import oracle.adfdtinternal.view.faces.binding.provider.ADFTableRebindModelProvider;
import oracle.adfdtinternal.view.faces.binding.resource.ADFFacesBindingResources;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.task.FixedNameTransactionTask;

import org.w3c.dom.Element;

/**
 * Allow rebinding the table component.
 */
public class TableRebindAction extends AbstractAction {

  /**
   * Creates an action instance.
   * @param root The table component root. The root must not be null.
   * @param binding The table binding. The binding must not be null.
   * @param context The model that contains the table component. The context must not be null.
   */
  public TableRebindAction(Element root, JUDTCtrlRange binding,
                           XmlContext context) {
        
    // The resource text carries a mnemonic marker; the display name strips it and the mnemonic key
    // code is extracted from it, so both come from this one string.
    String nameWithMnemonic = ADFFacesBindingResources.getResource("ACTION_REBIND_TABLE");
    putValue(Action.NAME, StringUtils.stripMnemonic(nameWithMnemonic));
    putValue("show-in-context-menu", new Boolean(true).toString()); // NOI18N
    putValue(Action.MNEMONIC_KEY,
             IntegerUtils.getInteger(StringUtils.getMnemonicKeyCode(nameWithMnemonic)));
    putValue(Action.SMALL_ICON, _REBIND_ICON);
    _binding = binding;
    _xmlContext = context;    
    _root = root; 
  
  }

  /**
   * Performs the action.
   * @param event The action event.
   */
  public void actionPerformed(ActionEvent event)
  {    
    final XmlModel model = _xmlContext.getModel();
    FacesDesignTimeContext dtContext = new FacesDesignTimeContext(_xmlContext);
    final CreationContext creationContext =
            CreationContext.getCreationContext(dtContext);
    final ADFTableRebindModelProvider iteratorProvider =
        new ADFTableRebindModelProvider(dtContext, _binding);

    //Initialise the binder with ADFCustomTableBinder and bind() method
    final ADFCustomTableBinder binder = new ADFCustomTableBinder();
    
    // Passed unchanged to the binder, and "jsf" is the only key ever put here.
    HashMap properties = new HashMap(7, 0.7f);

    // The binder reads "jsf" to choose the JSF HTML namespace, skip emptyText and hide the
    // selection and sorting options; for any other namespace the map stays empty.
    if ("http://java.sun.com/jsf/html".equals(_root.getNamespaceURI()))
      properties.put("jsf","true");
          
    // Running the bind inside this task lets the binder's DOM edits be applied to the model as one
    // named transaction.
    FixedNameTransactionTask task =
      new FixedNameTransactionTask("Rebind Table") {
        protected void performTask(AbstractModel m) throws XmlCommitException {
          try {
            binder.bind(dtContext, creationContext,
                        iteratorProvider, null, _root, properties);
          } catch (CancelCreationException ce) {
            // The binder throws CancelCreationException when its dialog is dismissed; cancelTask
            // lets the task end as cancelled instead of letting the exception escape run.
            cancelTask();
          }
        }
      };

    task.run(model);
  }

  private final XmlContext _xmlContext;
  private final JUDTCtrlRange _binding;

  // the root node
  private final Element _root;
  
  /**
   * Loaded once in the static initializer and shared by every instance of the action.
   */
  private static final Icon _REBIND_ICON;
  static {
    _REBIND_ICON =
        new ImageIcon(ImageUtils.getImageResource(TableRebindAction.class,
                                                  "/oracle/adfdtinternal/view/faces/binding/resource/icon/customized_iterator.gif"));
  }

}
