package oracle.adfdt;

import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

import oracle.adf.dt.objects.JUDTApplication;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTControlBinding;
import oracle.adf.dt.objects.JUDTDataControl;
import oracle.adf.dt.objects.JUDTPageDefinitionUsage;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * The scope in which the common design-time services (creators, binders,
 * model providers) work on one view document: it gives them the document, the
 * page definition and application of the page, the extension resources, and
 * the steps that prepare the project for a kind of view.
 */
public interface ADFDesignTimeContext
{
  /**
   * Returns the DOM document of the view being edited.
   */
  public Document getViewDocument();

  /**
   * Returns the locale for texts generated into the view.
   */
  public Locale getDefaultLocale();

  /**
   * Returns the environment's own context object for the view (in the IDE,
   * the view's XmlContext), or null when there is none.
   */
  public Object getEnvironmentContext();

  /**
   * Returns the page definition of the view, creating it when missing.
   */
  public JUDTBaseBindingContainer findOrCreatePageDefinition();

  /**
   * Returns the page definition that the given usage refers to.
   */
  public JUDTBaseBindingContainer findOrCreatePageDefinition(JUDTPageDefinitionUsage usage);

  /**
   * Returns the usage of the view's page definition in the given application,
   * creating it when missing.
   */
  public JUDTPageDefinitionUsage findOrCreatePageDefinitionUsage(JUDTApplication app);

  /**
   * Returns the application (.cpx) of the project, creating it when missing.
   */
  public JUDTApplication findOrCreateApplication();

  /**
   * Opens a data file shipped with the given extension, or returns null when
   * it cannot be opened. The caller closes the stream.
   */
  public InputStream getStreamForExtensionResource(String extensionId, String path);

  /**
   * Parses markup into a fragment owned by the view document; prefixes used in
   * the markup are resolved through the prefix-to-namespace map.
   */
  public DocumentFragment parseDocumentFragment(Map prefixMap, String fragmentString);

  /**
   * Prepares a new element to be appended under the parent element (for
   * example by fixing its namespace prefixes).
   */
  public void prepareAppendElement(Element parentElement, Element childElement);

  /**
   * Returns an id, made of the prefix and a number, that no element of the
   * view uses yet.
   */
  public String generateUniqueIdForView(String prefix);

  /**
   * Returns the path of the view relative to the web root, with a leading '/';
   * the key of the view in the application's page map.
   */
  public String getNormalizedPagePath();

  /**
   * Sets the project up for the kind of view this context edits.
   */
  public void setupEnvironmentForView();

  /**
   * Sets the project up for the ADF model controller (libraries, binding
   * filter, application file parameter).
   */
  public void setupEnvironmentForADFModelController();

  /**
   * Sets the project up to use the given data control.
   */
  public void setupEnvironmentForDataControl(JUDTDataControl dataControl);

  /**
   * Opens the editor of the given binding; returns true if the user
   * accepted it.
   */
  public boolean launchBindingEditor(JUDTControlBinding controlBinding);
}
