/*
 * Holds the region wizard's state: library name, region name, view and model parameter
 * collections, and whether to create a page definition. The model is stored under
 * REGION_WIZARD_MODEL_KEY. The setters for the two names and for the page-definition flag store
 * the value and then notify every RegionWizardModelListener. The parameter setters fire nothing.
 * The listener manager is created only on the first addListener, so firing events and removing
 * listeners do nothing before that.
 */
package oracle.adfdtinternal.view.faces.region.wizard;

import java.util.Collection;
import java.util.Enumeration;
import java.util.EventListener;

import oracle.bali.share.event.ListenerManager;

/**
 * Class holding information related to the Region Wizard
 */
public class RegionWizardModel {
  /**
   * Stores the name of the region library
   */
  private String _regionLibraryName;

  /**
   * Stores the name of the region
   */
  private String _regionName;

  /**
   * Stores collection of RegionViewParameterInfo instances.
   */
  private Collection _viewParameters;

  /**
   * Stores collection of RegionModelParameterInfo instances.
   */
  private Collection _modelParameters;

  /**
   * Determines if a PageDefinition will be created for the resulting region view. Default to 'false"
   */
  private boolean _createPageDefinition;

  /**
   * Stays null until the first addListener call, which is why each fire method and removeListener
   * check it for null.
   */
  private ListenerManager _listenerManager;

  /**
   * This is the constant we use store
   * this wizard's state information in the
   * WizardState's stateMap.
   */
  public static final String REGION_WIZARD_MODEL_KEY = "region-wizard-model";

  public String getRegionLibraryName() {
    return _regionLibraryName;
  }

  /**
   * The field is assigned before the event fires, so a listener that calls getRegionLibraryName
   * from its callback sees the new value. The event fires even when the name is unchanged.
   */
  public void setRegionLibraryName(String regionLibraryName) {
    this._regionLibraryName = regionLibraryName;
    fireRegionLibraryNameChanged(regionLibraryName);
  }

  public String getRegionName() {
    return _regionName;
  }


  public void setRegionName(String regionName) {
    this._regionName = regionName;
    fireRegionNameChanged(regionName);
  }

  public Collection getViewParameters() {
    return _viewParameters;
  }

  /**
   * The collection reference is stored as given and no event is fired, so listeners are not told
   * about parameter changes.
   */
  public void setViewParameters(Collection parameters) {
    this._viewParameters = parameters;
  }

  public Collection getModelParameters() {
    return _modelParameters;
  }

  public void setModelParameters(Collection modelParameters) {
    this._modelParameters = modelParameters;
  }

  /**
   * Returns false until setCreatePageDefinition is called, since boolean fields start as false.
   */
  public boolean getCreatePageDefinition() {
    return _createPageDefinition;
  }

  public void setCreatePageDefinition(boolean createPageDefinition) {
    this._createPageDefinition = createPageDefinition;
    fireCreatePageDefStatusChanged(createPageDefinition);
  }

  /**
   * The cast is expected to hold because addListener, which accepts only
   * RegionWizardModelListener, is the only place listeners are added to the private manager.
   */
  protected void fireRegionNameChanged(String regionName) {
    if (_listenerManager != null) {
      Enumeration e = _listenerManager.getListeners();
      while (e.hasMoreElements()) {
        RegionWizardModelListener listener = (RegionWizardModelListener) e.nextElement();
        listener.regionNameChanged(regionName);
      }
    }
  }


  protected void fireRegionLibraryNameChanged(String libraryName) {
    if (_listenerManager != null) {
      Enumeration e = _listenerManager.getListeners();
      while (e.hasMoreElements()) {
        RegionWizardModelListener listener = (RegionWizardModelListener) e.nextElement();
        listener.regionLibraryNameChanged(libraryName);
      }
    }
  }

  protected void fireCreatePageDefStatusChanged(boolean createPageDef) {
    if (_listenerManager != null) {
      Enumeration e = _listenerManager.getListeners();
      while (e.hasMoreElements()) {
        RegionWizardModelListener listener = (RegionWizardModelListener) e.nextElement();
        listener.createPageDefinitionStatusChanged(createPageDef);
      }
    }
  }

  /**
   * The manager is created on the first registration. If the same listener is added twice, whether
   * it is notified twice depends on ListenerManager.
   */
  public void addListener(RegionWizardModelListener listener) {
    if (_listenerManager == null) {
      _listenerManager = new ListenerManager();
    }
    _listenerManager.addListener(listener);
  }

  public void removeListener(RegionWizardModelListener listener) {
    if (_listenerManager != null) {
      _listenerManager.removeListener(listener);
    }
  }

  /**
   * Adapter whose methods are all empty, so a subclass overrides only the events it needs.
   */
  public static abstract class RegionWizardModelListener
    implements EventListener {
    public void regionNameChanged(String regionName) {

    }


    public void regionLibraryNameChanged(String regionLibName) {

    }

    public void createPageDefinitionStatusChanged(boolean createPageDef) {

    }


  }


}
