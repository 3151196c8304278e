// Stand-in for the host IDE: what a committed model transaction removed and changed.
package oracle.bali.xml.dom;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import oracle.bali.xml.grammar.QualifiedName;

import org.w3c.dom.Node;

public class NodeChangeDetails
{
  /** Details of a change whose nodes are not known (e.g. an undo that replaced the document). */
  public static final NodeChangeDetails NO_DETAILS_AVAILABLE =
    new NodeChangeDetails(Collections.emptySet(), Collections.emptyMap());

  /** The prior value of an attribute that did not exist before the change. */
  public static final String UNSET_VALUE = new String("<unset>");

  private final Set _removed;
  private final Map<Node, Map<QualifiedName, String>> _changed;

  /**
   * @param removed the top nodes cut out of the document
   * @param changed per element still in the document, the prior values of its changed attributes
   */
  public NodeChangeDetails(Set removed, Map<Node, Map<QualifiedName, String>> changed)
  {
    _removed = Collections.unmodifiableSet(removed);
    _changed = Collections.unmodifiableMap(changed);
  }

  public Set getRemovedNodes()
  {
    return _removed;
  }

  public Set getChangedNodes()
  {
    return _changed.keySet();
  }

  public Map<QualifiedName, String> getPriorAttributeValues(Node node)
  {
    Map<QualifiedName, String> values = _changed.get(node);
    return (values == null) ? Collections.<QualifiedName, String>emptyMap() : values;
  }
}
