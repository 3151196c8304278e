package oracle.adfdtinternal.view.common.binding.datatransfer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * ADFDocumentFragmentCreatorInfo implements this together with DocumentFragmentCreator and returns
 * itself as both. A failed model configuration makes its bind return without binding anything.
 */
public interface DocumentFragmentBinder
{
  /**
   * Does the heavy lifting of figuring out how to bind to the source node
   * from the originating drop component.
   * @param bindTargetNode          the target of the operation
   * @param dropComponentElement    the originating drop component that may
   * be used to figure out the binding.
   */
  public void bind(Node bindTargetNode, Element dropComponentElement);

  /**
   * Returns {@code true} if this creator supports performing
   * a rebind operation to the specified drop target.
   *
   * @param bindTargetNode          the target of the operation
   * @param dropComponentElement    the originating drop component
   * @return true if this creator supports rebinding the specified target to the
   * data in this object, and false otherwise
   */
  boolean supportsRebind(Node bindTargetNode, Element dropComponentElement);
}
