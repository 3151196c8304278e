// Stand-in for the host IDE: a group of element definitions (sequence, choice, all) in a complex type.
package oracle.bali.xml.grammar;

import java.util.Collection;

public interface ContentGroup
{
  int getVariety();

  /** The ElementDefs and nested ContentGroups of the group. */
  Collection getComponents();

  int getMinOccurs();

  /** -1 means unbounded. */
  int getMaxOccurs();

  String getName();

  String getTargetNamespace();

  Annotation getAnnotation();
}
