/*
 * Context-menu Swing action that opens the editor dialog of the one control binding given at
 * construction. Its label and mnemonic both come from the same resource string, and its icon is
 * shared by all instances.
 */
package oracle.adfdtinternal.view.faces.binding.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.adf.dt.objects.JUDTControlBinding;
import oracle.adfdtinternal.view.faces.binding.resource.ADFFacesBindingResources;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.ide.Ide;

public class EditBindingAction
  extends AbstractAction
{
  public EditBindingAction(JUDTControlBinding binding)
  {
    /* Find the menu item string for this action.
     */
    String menuItemString =
      ADFFacesBindingResources.getResource("ACTION_EDIT_BINDING_TITLE");

    /* Set the context menu attributes
     */
    putValue(Action.NAME, StringUtils.stripMnemonic(menuItemString));

    // Stored as the string form of TRUE rather than as a Boolean object.
    putValue("show-in-context-menu", Boolean.TRUE.toString()); /* $NON-NLS-1$*/

    // The mnemonic is read from the marker in the raw resource string, while NAME received the
    // text with that marker stripped.
    putValue("MnemonicKey", /* $NON-NLS-1$*/
             IntegerUtils.getInteger(
               StringUtils.getMnemonicKeyCode(menuItemString)));

    putValue(Action.SMALL_ICON, _EDIT_BINDING_ICON);

    _binding = binding;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    // The dialog is parented to the IDE main window.
    _binding.showEditorDialog(Ide.getMainWindow());
  }

  private final JUDTControlBinding _binding;
  private static final Icon _EDIT_BINDING_ICON;

  static {
    // Loaded once in the static initializer and reused by every instance.
    _EDIT_BINDING_ICON =
      new ImageIcon(ImageUtils.getImageResource(TableRebindAction.class,
        "/oracle/adfdtinternal/view/faces/binding/resource/icon/edit_properties.gif")); /* $NON-NLS-1$*/
  }

}
