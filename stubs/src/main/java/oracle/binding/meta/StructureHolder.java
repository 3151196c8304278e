// Stand-in for the host IDE: the members of a bean structure (attributes, accessors, operations).
package oracle.binding.meta;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shared by the definitions that describe a structure: an accessor's element and a structured
 * parameter. The members keep the order they were given in.
 */
final class StructureHolder
{
  private final DefinitionContainer _all;

  StructureHolder(Collection<? extends NamedDefinition> members)
  {
    _all = new DefinitionContainer(members == null ? new ArrayList<NamedDefinition>() : members);
  }

  DefinitionContainer all()
  {
    return _all;
  }

  DefinitionContainer ofType(Class<?> type)
  {
    List<Definition> list = new ArrayList<Definition>();
    for (java.util.Iterator it = _all.iterator(); it.hasNext(); )
    {
      Object d = it.next();
      if (type.isInstance(d))
        list.add((Definition)d);
    }
    return new DefinitionContainer(list);
  }
}
