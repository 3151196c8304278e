// Stand-in for the host IDE: an ordered, read-only group of definitions.
package oracle.binding.meta;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DefinitionContainer
{
  private final List<Definition> _definitions;

  public DefinitionContainer(Collection<? extends Definition> definitions)
  {
    _definitions = Collections.unmodifiableList(new ArrayList<Definition>(definitions));
  }

  public Iterator iterator()
  {
    return _definitions.iterator();
  }

  public boolean isEmpty()
  {
    return _definitions.isEmpty();
  }
}
