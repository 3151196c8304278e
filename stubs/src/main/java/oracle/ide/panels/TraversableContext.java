// Stand-in for the host IDE: the named values the pages of a dialog or wizard share.
package oracle.ide.panels;

import oracle.ide.util.Namespace;

public class TraversableContext extends Namespace
{
  public TraversableContext()
  {
  }
}
