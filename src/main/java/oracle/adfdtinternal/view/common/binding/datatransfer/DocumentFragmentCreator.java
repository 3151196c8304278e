/*
 * Declares the creation side of a drop: whether a node supports creating content, and building a
 * DOM fragment for a given position.
 */
package oracle.adfdtinternal.view.common.binding.datatransfer;

import oracle.bali.xml.dom.position.DomPosition;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;

public interface DocumentFragmentCreator 
{
  public boolean supportsCreate(Node dropComponentNode);
  
  public DocumentFragment createDocumentFragment(DomPosition contextPosition);

}
