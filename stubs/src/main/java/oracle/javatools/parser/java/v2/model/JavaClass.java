// Stand-in for the host IDE: a Java class or interface, from source or from the JDK.
package oracle.javatools.parser.java.v2.model;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

public interface JavaClass extends JavaType
{
  /** The direct superclass and interfaces that can be resolved. */
  Collection<JavaClass> getSupertypes();

  /** True if other is this class or a subtype of it. */
  default boolean isAssignableFrom(JavaClass other)
  {
    if (other == null)
      return false;
    String name = getQualifiedName();
    if ("java.lang.Object".equals(name))
      return true;
    Set<String> seen = new HashSet<String>();
    Deque<JavaClass> todo = new ArrayDeque<JavaClass>();
    todo.add(other);
    while (!todo.isEmpty())
    {
      JavaClass c = todo.poll();
      if (!seen.add(c.getQualifiedName()))
        continue;
      if (name.equals(c.getQualifiedName()))
        return true;
      todo.addAll(c.getSupertypes());
    }
    return false;
  }
}
