// Stand-in for the host IDE: base of element definitions made in code.
package oracle.bali.xml.grammar.common;

import oracle.bali.xml.grammar.ElementDef;

public abstract class AbstractElementDef
  implements ElementDef
{
  protected AbstractElementDef()
  {
  }
}
