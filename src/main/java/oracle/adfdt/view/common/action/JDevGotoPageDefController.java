/*
 * A singleton controller for the Go to Page Definition command. installKeyStrokeContext builds the
 * command's IdeAction once, attaches this controller to it, and registers a keystroke context and
 * an accelerator file for it. When the command fires, handleEvent asks the registered
 * GotoPageDefHandler instances in registration order, and the first applicable one responds.
 * Handlers are kept in a static list, so registration works without getting the singleton.
 */
package oracle.adfdt.view.common.action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.adf.dt.resource.AdfDtRes;
import oracle.adfdtinternal.view.common.binding.resource.ADFCommonResources;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeMainWindow;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;

public class JDevGotoPageDefController implements Controller {

  /**
   * Caches the built action. It stays null until getShowPageDefAction first runs.
   */
  public IdeAction goToPageDefAction = null;
  /**
   * The command id is resolved by name once, when the class loads, and both handleEvent and the
   * action use it.
   */
  public static final int PAGEDEF_SHOW_ID = Ide.findOrCreateCmdID("JDevGotoPageDefController.PAGEDEF_SHOW_ID");
 
  /**
   * A singleton
   */
  private JDevGotoPageDefController() {
  }
  
  /**
   * Creates the instance on first call. installKeyStrokeContext reads _instance, so this must have
   * run before it.
   */
  public static JDevGotoPageDefController getInstance() {
    if( _instance == null ) {
      _instance = new JDevGotoPageDefController();
    }
    return _instance;
  }

  /**
   * Process the event.
   */
  public boolean handleEvent(IdeAction action, Context context) {
    final int id = action.getCommandId();
    // Any other command id returns false without consulting handlers.
    if( id == PAGEDEF_SHOW_ID ) {
      List handlers = JDevGotoPageDefController.getGotoPageDefHandlers();
      Iterator it = handlers.iterator();

      // At most one handler responds. With handlers [A, B] where both apply, only A runs and B is
      // never asked. If none apply, the method returns false.
      while( it.hasNext() ) {
        GotoPageDefHandler handler = (GotoPageDefHandler)it.next();
        
        if( handler.isApplicable( context ) ) {
          handler.gotoPageDefinition( context );
          return true;
        }
      }
    }
    return false;
  }

  public boolean update(IdeAction action, Context context) {
    return false;
  }

 /**
  * Register a GotoPageDefHandler  with the controller.
  * 
  * @param handler
  */
  public static void addGotoPageDefHandler(GotoPageDefHandler handler) {
    // Nothing prevents duplicates, so adding the same handler twice stores it twice.
    _handlers.add(handler);
  }

 /**
  * Unregister a GotoPageDefHandler with the controller.
  * 
  * @param handler
  */
  public static void removeGotoPageDefHandler(GotoPageDefHandler handler) {
    // Only the first equal entry is removed, so a handler that was added twice stays registered
    // once.
    _handlers.remove(handler);
  }

 /**
  * Get a list of GotoPageDefHandler instances registered with the controller.
  *
  * @return List of GotoPageDefHandler
  */
  protected static List getGotoPageDefHandlers() {
    // This is a read-only view over the live list, so later adds and removes show through it.
    return Collections.unmodifiableList(_handlers);
  }
  
  private IdeAction getShowPageDefAction( ) {
    // Caching means the action is built and this controller is attached only once.
    if( goToPageDefAction != null ) {
      return goToPageDefAction;
    }  
    String actionname = ADFCommonResources.getResource("GLOBAL_PAGE_DEF_ACTION");
    //localized text should not contains ampersand placeholder for mnemonic
    String menuText = StringUtils.stripMnemonic(actionname);
    // The mnemonic is read from the original text, because menuText no longer carries the marker.
    int mnemonicIndex = StringUtils.getMnemonicKeyCode(actionname);

    String command =
      AddinManager.getAddinManager().getCommand(PAGEDEF_SHOW_ID, null);
    goToPageDefAction =
      IdeAction.get(PAGEDEF_SHOW_ID, command, menuText,
                    IdeMainWindow.ACTION_CATEGORY_VIEW,
                    new Integer(mnemonicIndex), AdfDtRes.getInstance(),
                    94, null, true);
    // Attaching this controller sends the action's command to handleEvent.
    goToPageDefAction.addController(this);
    return goToPageDefAction;
  }

  /**
   * Install context and Accelerator definition so we get
   * the Command.
   */
  public void installKeyStrokeContext() {    
    // Reuses or builds the cached action. The registered context exposes it as the only built-in
    // action, and the accelerator file, loaded through this class's loader, supplies the key
    // bindings.
    IdeAction action = _instance.getShowPageDefAction();
    GoToPageDefKeyStrokeContext context = new GoToPageDefKeyStrokeContext(action);
    Ide.getKeyStrokeContextRegistry().addContext(context); 
    Ide.getKeyStrokeContextRegistry()
       .addAcceleratorDefinitionFile(getClass().getClassLoader(), 
         "oracle/adfdt/view/common/action/accelerators.xml");
   }

  /**
   * The list of registered handlers.
   */
  private final static ArrayList _handlers = new ArrayList(4);

  /**
   * The singleton.
   */
  private static JDevGotoPageDefController _instance = null;
}
