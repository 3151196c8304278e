/*
 * Project settings page that shows an instruction text and one check box, both tied to the flag
 * kept by ADFViewSettings. On entry it picks a help topic according to whether the project is the
 * default project. It then loads the check box from the stored settings. On exit it writes the
 * box's state back. Both steps reach the settings through the context's property data, under the
 * entry named by getDataKey.
 */
package oracle.adfdtinternal.view.faces.binding.setting;

import java.awt.BorderLayout;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import oracle.adfdtinternal.view.faces.binding.resource.ADFFacesBindingResources;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.model.panels.ProjectSettingsTraversablePanel;
import oracle.ide.panels.TraversableContext;

public class ADFViewSettingsPanel extends ProjectSettingsTraversablePanel
{

  public String[] getPropertyKeys()   
  { 
    return _PROPERTY_KEYS;
  }

  /**
   * Names the same storage entry that ADFViewSettings.getInstance finds or creates, so the panel
   * and the settings object address one hash structure.
   */
  public String getDataKey() 
  {  
    return  ADFViewSettings.VIEW_STORAGE_KEY;
  }

  public void onExit(TraversableContext tc)
  {
    ADFViewSettings vs = 
      ADFViewSettings.getInstance(getPropertyData(tc));
        
    // Stores what the box shows now: the value loaded on entry plus any change the user made.
    vs.setUseJsfSpecComps(_showSpecComps.isSelected());
  }

  public void onProjectPanelEntry(TraversableContext tc)
  {
      
    if (this.isDefaultProject(tc))
    {
      this.setHelpID("f1_adffaces_viewsettingsdpp_html");
    }
    else
    {
      this.setHelpID("f1_adffaces_viewsettings_html");
    }
    
    //need to update gui on panel entry
    ADFViewSettings vs = 
      ADFViewSettings.getInstance(getPropertyData(tc));
    _showSpecComps.setSelected(vs.getUseJsfSpecComps());    
  
  } 

  public ADFViewSettingsPanel()
  {
    try
    {
      // An exception while the widgets are built is logged at SEVERE and not rethrown. If it
      // happens before the check box is replaced, the box from the field initializer stays, so the
      // entry and exit methods still have a box to use.
      _init();
    }
    catch (Exception e)
    {
      _LOGGER.log(Level.SEVERE, e.getMessage(), e);
    }
  }

  
  
  private void _init()
  {
    setLayout(new BorderLayout());
    JPanel viewSettingsPanel = new JPanel(new BorderLayout());
    
    MultiLineLabel textInstruction = new MultiLineLabel();
    textInstruction.setTextWrapper(WordWrapper.getTextWrapper());  
    
    String message = 
        ADFFacesBindingResources.getResource("ADF_SHOW_JSF_COMPS_INSTR");
    textInstruction.setText(message); 
    
    String cbText =
      ADFFacesBindingResources.getResource("ADF_SHOW_JSF_COMPS_LABEL");
    // stripMnemonic drops the mnemonic marker from the resource text for display, and
    // getMnemonicIndex gives the position to underline.
    _showSpecComps = 
      new JCheckBox(StringUtils.stripMnemonic(cbText));
    
    // Add mnemonic
    _showSpecComps.setDisplayedMnemonicIndex(StringUtils.getMnemonicIndex(cbText));

    viewSettingsPanel.add(textInstruction, BorderLayout.NORTH);
    viewSettingsPanel.add(Box.createVerticalStrut(10), BorderLayout.CENTER);
    viewSettingsPanel.add(_showSpecComps, BorderLayout.SOUTH);

    this.add(viewSettingsPanel, BorderLayout.NORTH);
  }
  
  /**
   * The single property key this page reports as its own.
   */
  private static final String[] _PROPERTY_KEYS =
  {
      ADFViewSettings.USE_JSF_SPEC_COMPS
  };

  private JCheckBox _showSpecComps = new JCheckBox();

  private static final Logger _LOGGER =
    Logger.getLogger(ADFViewSettingsPanel.class.getName());
}
