/*
 * Wizard page that edits a region's view parameters and model parameters, moving them between the
 * RegionWizardModel stored in the traversable context under "region-wizard-model" and a
 * SharedRegionParameterPanel. The components are built on the first onEntry rather than in the
 * constructor, because they need the IDE Context and the model's create-page-definition choice. A
 * listener registered at that point keeps the model-parameter enabled state in step with later
 * changes to that choice. Every entry reloads both lists from the model, and onExit writes them
 * back, refusing the traversal if the model vetoes either list.
 */
package oracle.adfdtinternal.view.faces.region.wizard;

import java.awt.BorderLayout;
import java.beans.PropertyVetoException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.JPanel;

import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.ide.Context;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.jdevimpl.webapp.wizards.AbstractWebAppTraversablePanel;

/**
 *  UI used to allow user to define region view and model parameters.
 *  Model parameters are enabled according to whether a page definition is created.
 */
public class AddRegionParametersPanel extends AbstractWebAppTraversablePanel
{
    /**
     * Guards the one-time component and listener setup in onEntry; it is set to true even when
     * that setup throws, so a failed setup is not retried.
     */
    private boolean          _hasSetup;
    /**
     * Stays null until the first onEntry builds it, which is why the listener checks for null
     * before using it.
     */
    private SharedRegionParameterPanel _regionParamPanel;
    private Logger   _LOGGER;
    public AddRegionParametersPanel()
    {
        initFields();
    }

    public void onEntry(TraversableContext traversableContext)
    {
        super.onEntry(traversableContext);
        RegionWizardModel regionWizardModel = (RegionWizardModel)traversableContext.get("region-wizard-model");
        if (!_hasSetup)
        {
            Context ideContext = (Context)traversableContext.get("Context");
            try
            {
                _intializeComponents(ideContext,traversableContext);
                EnableModelParamRegionWizardModelEventListener listener = new EnableModelParamRegionWizardModelEventListener();
                regionWizardModel.addListener(listener);
            }
            catch (Exception exc)
            {
                _LOGGER.log(Level.SEVERE, "unexpected error creating components", exc);
            }
        
            _hasSetup = true;
        }
        // Runs on every entry, not just the first, so returning to this page shows whatever the
        // model currently holds.
        _regionParamPanel.setViewParameters(regionWizardModel.getViewParameters());
        _regionParamPanel.setModelParameters(regionWizardModel.getModelParameters());
    }

    /**
     * View parameters are stored before model parameters. On a veto the panel's focus goes to the
     * rejected list (true for view parameters, false for model parameters) and the veto message
     * becomes a TraversalException, so super.onExit runs only after both lists are accepted.
     */
    public void onExit(TraversableContext traversableContext) throws TraversalException
    {
        RegionWizardModel regionWizardModel = (RegionWizardModel)traversableContext.get("region-wizard-model");
        try
        {
            regionWizardModel.setViewParameters(_regionParamPanel.getViewParameters());
        }
        catch (PropertyVetoException ex)
        {
            _regionParamPanel.setFocusOnViewParameters(true);
            throw new TraversalException(ex.getMessage());            
        }
        try
        {
            regionWizardModel.setModelParameters(_regionParamPanel.getModelParameters());
        }
        catch (PropertyVetoException ex)
        {
            _regionParamPanel.setFocusOnViewParameters(false);
            throw new TraversalException(ex.getMessage());            
        }
        super.onExit(traversableContext);
    }

    private void _intializeComponents(Context ideContext, TraversableContext traversableContext) throws Exception
    {
        setLayout(new BorderLayout());
        
        MultiLineLabel comp = new MultiLineLabel();
        comp.setTextWrapper(WordWrapper.getTextWrapper());
        comp.setText(RegionWizard.getResource("ADD_PARAMS_INSTR"));
        
        RegionWizardModel wizardModel = (RegionWizardModel)traversableContext.get("region-wizard-model");
        // The page-definition choice is read only once, here; later changes reach the panel
        // through EnableModelParamRegionWizardModelEventListener.
        boolean createPageDef = wizardModel.getCreatePageDefinition();
        
        _regionParamPanel = new SharedRegionParameterPanel(ideContext,createPageDef);
        
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(Box.createVerticalStrut(10), BorderLayout.NORTH);
        mainPanel.add(_regionParamPanel, BorderLayout.CENTER);

        add(comp, BorderLayout.NORTH);
        add(mainPanel, BorderLayout.CENTER);
    }

    private void initFields()
    {
        _hasSetup = false;
        _LOGGER = Logger.getLogger(AddRegionParametersPanel.class.getName());
    }


    /**
     * Passes each create-page-definition change from the wizard model to the parameter panel,
     * which updates whether model parameters are enabled.
     */
    protected class EnableModelParamRegionWizardModelEventListener extends RegionWizardModel.RegionWizardModelListener
    {
        public void createPageDefinitionStatusChanged(boolean newStatus)
        {
            if( _regionParamPanel != null )
            {
                _regionParamPanel.updateModelParametersEnabledStatus(newStatus);
            }
        }
    };
}
