package oracle.adfdt;

import java.io.InputStream;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * The scope in which the common design-time services (creators, binders,
 * model providers) work on one view document: it gives them the document, the
 * extension resources, and the step that prepares the project for the kind of
 * view.
 */
public interface ADFDesignTimeContext
{
  /**
   * Returns the DOM document of the view being edited.
   */
  public Document getViewDocument();

  /**
   * Returns the environment's own context object for the view (in the IDE,
   * the view's XmlContext), or null when there is none.
   */
  public Object getEnvironmentContext();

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
   * Sets the project up for the kind of view this context edits.
   */
  public void setupEnvironmentForView();
}
