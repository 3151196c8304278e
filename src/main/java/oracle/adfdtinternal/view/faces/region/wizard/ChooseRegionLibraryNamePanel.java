/*
 * Wizard page that asks for the region library name and saves it into the RegionWizardModel. The
 * components are built in the constructor. On the first entry the field is prefilled from the
 * project's default Java package, and later entries leave it alone, so a name the user typed
 * survives moving back and forth. On exit a null or empty name is refused with a
 * TraversalException before anything is stored.
 */
package oracle.adfdtinternal.view.faces.region.wizard;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.gui.swing.util.UIUtils;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdevimpl.webapp.wizards.AbstractWebAppTraversablePanel;

public class ChooseRegionLibraryNamePanel extends AbstractWebAppTraversablePanel
{
  /**
   * Makes sure the default name is written only on the first entry.
   */
  private boolean _hasSetup;
  /**
   * initFields gives this a value before the components are built, so it is not null even if
   * _intializeComponents throws before creating the field that is actually shown.
   */
  private JTextField _regionLibraryName;

  public ChooseRegionLibraryNamePanel()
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
      Project project = ctx.getProject();
      JavaProject jProj = JavaProject.getInstance(project);
      String defaultPackage = jProj.getDefaultPackage();
      // For example, default package "a.b" gives "a.b.RegionLibrary", and no default package gives
      // "RegionLibrary".
      String defaultLibName = (defaultPackage == null || "".equals(defaultPackage))
        ? "RegionLibrary" : defaultPackage + ".RegionLibrary";
      _regionLibraryName.setText(defaultLibName);

      _hasSetup = true;
    }
  }

  @Override
  public void onExit(TraversableContext traversableContext) throws TraversalException
  {
    String libName = _regionLibraryName.getText();
    // Only a null or exactly empty name is refused; the text is not trimmed, so a name made only
    // of spaces is accepted.
    if (libName == null || "".equals(libName))
    {
        throw new TraversalException(RegionWizard.getResource("CHOOSE_REGION_LIB_CANNOT_BE_NULL"));
    }
    
    RegionWizardModel wizardModel = (RegionWizardModel)
       traversableContext.get("region-wizard-model");
    wizardModel.setRegionLibraryName(libName);
    
    super.onExit(traversableContext);
  }

  private void _intializeComponents() throws Exception
  {
    setLayout(new BorderLayout());

    MultiLineLabel label = new MultiLineLabel();
    label.setTextWrapper(WordWrapper.getTextWrapper());
    label.setText(RegionWizard.getResource("CHOOSE_REGION_LIB_NAME_INSTR"));

    // Now create the component portion of the UI.
    Container container = UIUtils.createLabelFieldContainer();

    JPanel contentPanel = new JPanel(new BorderLayout());
    contentPanel.add(container);

    // region library name label/text field
    String name = RegionWizard.getResource("CHOOSE_REGION_LIB_LABEL");
    // The resource text carries a mnemonic marker: it is stripped for display and its key code
    // becomes the label's mnemonic, and setLabelFor makes that mnemonic focus the text field.
    JLabel regionLibraryLabel = new JLabel(StringUtils.stripMnemonic(name));
    regionLibraryLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(name));
    _regionLibraryName = new JTextField();
    regionLibraryLabel.setLabelFor(_regionLibraryName);

    container.add(regionLibraryLabel);
    container.add(_regionLibraryName);


    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.add(Box.createVerticalStrut(10), BorderLayout.NORTH);
    mainPanel.add(container, BorderLayout.CENTER);


    add(label, BorderLayout.NORTH);
    add(mainPanel, BorderLayout.CENTER);
  }

  private void initFields()
  {
    _hasSetup = false;
    _regionLibraryName = new JTextField();

  }
}
