/*
 * Swing panel for choosing one region in a modal dialog. It is built from either a collection of
 * candidate regions or one fixed page path. Which of the two was given decides what the combo
 * lists. Whether either one is present decides the instruction text and whether the dialog offers
 * OK. showEditor rebuilds the layout on each call and runs the dialog, and afterwards
 * getRegionInfo reads the item chosen in the combo.
 */
package oracle.adfdtinternal.view.faces.region;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.gui.swing.util.UIUtils;

public class RegionEditorGui extends JPanel
{
  public RegionEditorGui(Collection possibleRegions)
  {
    this(possibleRegions,
         null);
  }
  
  public RegionEditorGui(String fixedPagePath)
  {
    this(null,
         fixedPagePath);
  }
  
  private RegionEditorGui(Collection possibleRegions,
                          String fixedPagePath)
  {

    _possibleRegions = possibleRegions;
    
    _fixedPagePath = fixedPagePath;
  
    // Computed once, here. It is true when the collection has at least one element or a path was
    // given; for example, an empty list with no path gives false.
    _validContainersExist =
       ( (_possibleRegions != null &&
          !_possibleRegions.isEmpty()) ||
         _fixedPagePath != null );
  }

  /**
   * Shows the editor gui.
   * @param parent component the dialog is shown for
   * @return true if user accepted the gui, false otherwise
   */
  public boolean showEditor(Component parent)
  {
    // Clearing first lets showEditor run more than once without stacking a second copy of the
    // layout.
    this.removeAll();
    initializeLayout();
    // cancel button
    int buttonMask  = 2;
    // With containers the mask becomes 2 | 1 = 3, cancel plus OK. Without them it stays 2, so the
    // user can only dismiss the dialog.
    if (_validContainersExist)
    {
      // OK button
      buttonMask |= 1;
    }
    
    JEWTDialog dialog = JEWTDialog.createDialog(parent,
                                                "Select Region",
                                                buttonMask);

    dialog.setContent(this);

    // The combo stays inside this panel, so its selection can still be read through getRegionInfo
    // after the dialog closes.
    return dialog.runDialog();
  }
  
  /**
   * Called on its own, outside showEditor, it adds to whatever the panel already holds. Each call
   * also replaces _selectRegion with a new combo.
   */
  public void initializeLayout()
  {
  
    Container top = Box.createVerticalBox();
    
    JPanel topWrapper = new JPanel(new BorderLayout());
    
    // A vertical box at WEST in a BorderLayout keeps its preferred width instead of being
    // stretched.
    topWrapper.add(top, BorderLayout.WEST);
    
    this.add(topWrapper);

    String labelText = null;
    if (_validContainersExist)
    {
      labelText =
        "Select a region from the list. You can customize the parameters in " +
        "the relevant selections below";
    }
    else
    {
      labelText =
          "You do not have any applicable regions in your project that you can drop on your page. Please create a region from the project gallery first.";
    }
    
    MultiLineLabel topLabel = new MultiLineLabel();
    topLabel.setTextWrapper(WordWrapper.getTextWrapper());     
    topLabel.setText(labelText);

    _leftAlignAndAddChild(top, topLabel);

    // create dash space between dialog title and first component
    top.add(Box.createVerticalStrut(10));

    if (_validContainersExist)
    {
      // add container chooser 
      Container containerChooserWrapper =
              UIUtils.createLabelFieldContainer();
          
      String selectLabelText    = "&Select Region:";
      JLabel urlLabel           = new JLabel(StringUtils.stripMnemonic(selectLabelText));
          
      // stripMnemonic removes the ampersand marker for display, and getMnemonicKeyCode gives the
      // key bound to the marked letter.
      urlLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(selectLabelText));
        
      DefaultComboBoxModel model = new DefaultComboBoxModel();
      // Combo order follows the iteration order of the collection; with a fixed page path the
      // combo offers that path alone.
      if (_possibleRegions == null)
      {
        model.addElement(_fixedPagePath);
      }
      else
      for (Iterator regionInfoIter = _possibleRegions.iterator();
            regionInfoIter.hasNext(); )
      {
        model.addElement(regionInfoIter.next());
      }      
        
      _selectRegion = new JComboBox(model);
      // Lists RegionInfo entries by their region type instead of by their toString.
      _selectRegion.setRenderer(new RegionComponentCellRenderer());
    
          
          
      // Tying the label to the combo lets the label's mnemonic move focus to the combo.
      urlLabel.setLabelFor(_selectRegion);
      containerChooserWrapper.add(urlLabel);
      containerChooserWrapper.add(_selectRegion);
  
      
      _leftAlignAndAddChild(top, containerChooserWrapper);
  
    }
}
  
  /**
   * Null until a chooser has been built, that is, before showEditor or when no valid containers
   * exist, and for the fixed page path, which is no RegionInfo.
   */
  public RegionInfo getRegionInfo()
  {
    if (_selectRegion == null)
    {
      return null;
    }
    Object selected = _selectRegion.getSelectedItem();
    return (selected instanceof RegionInfo) ? (RegionInfo)selected : null;
    
  }
  
  private void _leftAlignAndAddChild(Container parent, Component child)
  {
    // A BorderLayout wrapper with the child at WEST left-aligns the child inside the vertical box.
    JPanel wrapperPanel = new JPanel(new BorderLayout());

    wrapperPanel.add(child, BorderLayout.WEST);
    
    parent.add(wrapperPanel);
  }

  private JComboBox _selectRegion;

  private final Collection _possibleRegions;
  private final String _fixedPagePath;
  
  private final boolean _validContainersExist;
  
  /**
     Cell renderer class
  */
  public static class RegionComponentCellRenderer 
    extends DefaultListCellRenderer
  {
    /**
     * A RegionInfo is shown by its region type, and any other non-null value by toString. A null
     * value is passed on as null, which the base renderer shows as empty text.
     */
    public Component getListCellRendererComponent(JList list, 
                                                  Object value, int index, 
                                                  boolean isSelected,
                                                  boolean cellHasFocus)
    {
      String name = null;
      if (value instanceof RegionInfo)
      {
        name = ((RegionInfo)value).getRegionType();
      }
      else if (value != null)
      {
        name = value.toString();
      }
      
      return super.getListCellRendererComponent(list, name, 
                                                index, isSelected, cellHasFocus);
    }
  }
}
