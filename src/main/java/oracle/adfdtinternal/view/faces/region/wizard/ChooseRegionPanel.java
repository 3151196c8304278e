/*
 * Wizard page for naming a new region and choosing whether to create a page definition for it. On
 * the first entry it reads the region types registered in the project's RegionRegistry into
 * _regionTypes and proposes the first free name of the form "regionN". On exit it trims the typed
 * name and refuses one that is empty or already in _regionTypes. Only then does it store the name
 * and the checkbox state in the RegionWizardModel, where later pages and the region callback read
 * them.
 */
package oracle.adfdtinternal.view.faces.region.wizard;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.adfdtinternal.view.faces.region.RegionInfo;
import oracle.adfdtinternal.view.faces.region.RegionRegistry;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.gui.swing.util.UIUtils;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.jdevimpl.webapp.wizards.AbstractWebAppTraversablePanel;

public class ChooseRegionPanel extends AbstractWebAppTraversablePanel
{
  private boolean _hasSetup;
  /**
   * Region types already registered in the project, collected once on the first entry. Both the
   * default-name generator and the uniqueness check test exact, case-sensitive membership in this
   * set.
   */
  private HashSet _regionTypes;
  private JTextField _regionName;
  private JCheckBox _createPageDefinition;
  
  public ChooseRegionPanel()
  {
    initFields();
    try
    {
      _intializeComponents();
    }
    catch (Exception exc)
    {
      exc.printStackTrace();
    }
  }
  
  @Override
  public void onEntry(TraversableContext traversableContext)
  {
    super.onEntry(traversableContext);

    if (!_hasSetup)
    {
      Context ctx = (Context)traversableContext.get("Context");
      _initRegionInfoTypes(ctx.getProject());
      // Set only on the first entry, so a name typed earlier is kept when the user comes back to
      // this page.
      _regionName.setText(_generateUniqueRegionName());

      _hasSetup = true;
    }
  }

  @Override
  public void onExit(TraversableContext traversableContext) throws TraversalException
  {
    String region = _regionName.getText();
    // Trimming means "  region2 " is checked and stored as "region2", and a name made only of
    // spaces counts as empty.
    if( region != null )
    {
      region = region.trim();
    }
    if (region == null || "".equals(region))
    {
        throw new TraversalException(RegionWizard.getResource("CHOOSE_REGION_CANNOT_BE_NULL"));
    }
    if ( !_isRegionNameUnique(region))
    {
        throw new TraversalException(RegionWizard.getResource("CHOOSE_REGION_ALREADY_USED_IN_LIBRARY"));
    }
    
    RegionWizardModel wizardModel = (RegionWizardModel)
       traversableContext.get("region-wizard-model");
    
    wizardModel.setRegionName(region);
    // The checkbox starts unchecked, so no page definition is requested unless the user ticks it.
    wizardModel.setCreatePageDefinition(_createPageDefinition.isSelected());
    
    super.onExit(traversableContext);
  }

  private void _intializeComponents() throws Exception
  {
    setLayout(new BorderLayout());

    MultiLineLabel label = new MultiLineLabel();
    label.setTextWrapper(WordWrapper.getTextWrapper());
    label.setText(RegionWizard.getResource("CHOOSE_REGION_INSTR"));

    // Now create the component portion of the UI.
    Container container = UIUtils.createLabelFieldContainer();

    JPanel contentPanel = new JPanel(new BorderLayout());
    contentPanel.add(container);

    // component-name label/text field
    String name = RegionWizard.getResource("CHOOSE_REGION_LABEL");
    JLabel componentNameLabel = new JLabel(StringUtils.stripMnemonic(name));
    componentNameLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(name));
    _regionName = new JTextField();
    componentNameLabel.setLabelFor(_regionName);

    container.add(componentNameLabel);
    container.add(_regionName);
    
    JPanel namePanel = new JPanel(new BorderLayout());

    String pdName =
      RegionWizard.getResource("CHOOSE_REGION_ADD_PAGE_DEFINITION");
    _createPageDefinition = new JCheckBox(StringUtils.stripMnemonic(pdName), false);
    // The mnemonic index is taken from the marked resource text and applied to the stripped label.
    _createPageDefinition.setDisplayedMnemonicIndex(StringUtils.getMnemonicIndex(pdName));

    container.add(namePanel);
    container.add(_createPageDefinition);

    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.add(Box.createVerticalStrut(10), BorderLayout.NORTH);
    mainPanel.add(container, BorderLayout.CENTER);


    add(label, BorderLayout.NORTH);
    add(mainPanel, BorderLayout.CENTER);
  }
  private void _initRegionInfoTypes(Project project)
  {
    RegionRegistry reg = RegionRegistry.getInstance(project);
    Collection regionInfos = reg.getRegionInfos();
    // With no registered regions the set stays empty, and the generator then proposes "region1".
    if (regionInfos.isEmpty())
    {
      return;
    }
    
    Iterator infoIterator = regionInfos.iterator();
    RegionInfo templateRegionInfo;
    String regionType;
    while (infoIterator.hasNext())
    {
      templateRegionInfo = (RegionInfo)infoIterator.next();
      regionType = templateRegionInfo.getRegionType();
      _regionTypes.add(regionType);
    }
  }

  /**
   * The counter is pre-incremented before concatenation: if the set holds "region1" and "region2",
   * the loop tests region1, then region2, and returns "region3".
   */
  private String _generateUniqueRegionName()
  {
    String candidate = "region";
    int count = 1;
    String testStr = candidate + count;

    while (_regionTypes.contains(testStr))
    {
      testStr = candidate + ++count;
    }
    return testStr;
  }
  
  private boolean _isRegionNameUnique(String region)
  {
    return !_regionTypes.contains(region);
  }
  
  private void initFields()
  {
    _hasSetup = false;
    _regionTypes = new HashSet();    
  }


}
