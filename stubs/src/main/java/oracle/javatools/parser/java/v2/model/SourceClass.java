// Stand-in for the host IDE: a class (or interface, enum) declared in a Java source file.
package oracle.javatools.parser.java.v2.model;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;

import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.nodeTypes.NodeWithExtends;
import com.github.javaparser.ast.nodeTypes.NodeWithImplements;
import com.github.javaparser.ast.type.ClassOrInterfaceType;

/**
 * Wraps one JavaParser type declaration of a SourceFile. The member lists are live views that
 * refilter the declaration's members on each call, so adding and removing through them change the
 * tree directly; when there is no member of that kind, a new field goes first and a new method
 * goes last. Supertypes are found by trying candidate dotted names through the file's resolver and
 * keeping the first hit for each written extends or implements type. The candidates are nested
 * types, single imports, the file's own package, wildcard imports, java.lang and the name as
 * written. Method lookup compares each parameter's type text, with generics removed, to the wanted
 * qualified name or to a dotted suffix of it. getDeclaredMethod does the same lookup as
 * getSourceMethod.
 */
public class SourceClass extends SourceElement implements JavaClass
{
  private final TypeDeclaration<?> _type;

  SourceClass(SourceFile file, TypeDeclaration<?> type)
  {
    super(file);
    _type = type;
  }

  public SourceFile getOwningSourceFile()
  {
    return _file;
  }

  /** The fields, in source order; adding to the list adds the field after the last one. */
  public List<SourceFieldDeclaration> getSourceFieldDeclarations()
  {
    return new Members<SourceFieldDeclaration>(FieldDeclaration.class, true,
      (f, d) -> new SourceFieldDeclaration(f, (FieldDeclaration) d));
  }

  /** The methods, in source order; adding to the list adds the method after the last one. */
  public List<SourceMethod> getSourceMethods()
  {
    return new Members<SourceMethod>(MethodDeclaration.class, false,
      (f, d) -> new SourceMethod(f, (MethodDeclaration) d));
  }

  /** The method with this name and these parameter types, or null. */
  public SourceMethod getSourceMethod(String name, JavaType[] parameterTypes)
  {
    for (MethodDeclaration m : _type.getMethodsByName(name))
      if (_matches(m.getParameters(), parameterTypes))
        return new SourceMethod(_file, m);
    return null;
  }

  /** The method declared in this class with this name and these parameter types, or null. */
  public SourceMethod getDeclaredMethod(String name, JavaType[] parameterTypes)
  {
    return getSourceMethod(name, parameterTypes);
  }

  public String getQualifiedName()
  {
    return _type.getFullyQualifiedName().orElse(_type.getNameAsString());
  }

  public Collection<JavaClass> getSupertypes()
  {
    List<ClassOrInterfaceType> written = new ArrayList<ClassOrInterfaceType>();
    if (_type instanceof NodeWithExtends)
      written.addAll(((NodeWithExtends<?>) _type).getExtendedTypes());
    if (_type instanceof NodeWithImplements)
      written.addAll(((NodeWithImplements<?>) _type).getImplementedTypes());
    List<JavaClass> supertypes = new ArrayList<JavaClass>();
    for (ClassOrInterfaceType t : written)
    {
      for (String candidate : _candidates(t.getNameWithScope()))
      {
        JavaClass c = _file._resolve(candidate);
        if (c != null)
        {
          supertypes.add(c);
          break;
        }
      }
    }
    return supertypes;
  }

  Node _node()
  {
    return _type;
  }

  // Dotted names a type written as name may stand for, most likely first.
  private Collection<String> _candidates(String name)
  {
    Set<String> names = new LinkedHashSet<String>();
    CompilationUnit unit = _file._unit();
    String first = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
    String rest = name.substring(first.length());
    String pkg = unit.getPackageDeclaration().map(p -> p.getNameAsString() + ".").orElse("");
    for (Node n = _type; n instanceof TypeDeclaration; n = n.getParentNode().orElse(null))
      for (BodyDeclaration<?> m : ((TypeDeclaration<?>) n).getMembers())
        if (m instanceof TypeDeclaration && ((TypeDeclaration<?>) m).getNameAsString().equals(first))
          names.add(((TypeDeclaration<?>) m).getFullyQualifiedName().orElse(first) + rest);
    for (ImportDeclaration i : unit.getImports())
      if (!i.isAsterisk() && !i.isStatic() &&
          (i.getNameAsString().equals(first) || i.getNameAsString().endsWith("." + first)))
        names.add(i.getNameAsString() + rest);
    names.add(pkg + name);
    for (ImportDeclaration i : unit.getImports())
      if (i.isAsterisk() && !i.isStatic())
        names.add(i.getNameAsString() + "." + name);
    names.add("java.lang." + name);
    names.add(name);
    return names;
  }

  private static boolean _matches(NodeList<Parameter> parameters, JavaType[] types)
  {
    int count = types == null ? 0 : types.length;
    if (parameters.size() != count)
      return false;
    for (int i = 0; i < count; i++)
    {
      String written = parameters.get(i).getType().asString().replaceAll("<.*>", "");
      if (parameters.get(i).isVarArgs())
        written += "[]";
      String wanted = types[i].getQualifiedName();
      if (!written.equals(wanted) && !wanted.endsWith("." + written))
        return false;
    }
    return true;
  }

  // A live view of the members of one kind; add(i, e) inserts the member before the i-th of its kind.
  private class Members<T extends SourceElement> extends AbstractList<T>
  {
    private final Class<?> _kind;
    private final boolean _firstWhenNone;
    private final BiFunction<SourceFile, BodyDeclaration<?>, T> _wrap;

    Members(Class<?> kind, boolean firstWhenNone, BiFunction<SourceFile, BodyDeclaration<?>, T> wrap)
    {
      _kind = kind;
      _firstWhenNone = firstWhenNone;
      _wrap = wrap;
    }

    public T get(int index)
    {
      return _wrap.apply(_file, _ofKind().get(index));
    }

    public int size()
    {
      return _ofKind().size();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void add(int index, T element)
    {
      List<BodyDeclaration<?>> same = _ofKind();
      if (index < 0 || index > same.size())
        throw new IndexOutOfBoundsException("Index " + index);
      Node node = element._node();
      if (!_kind.isInstance(node))
        throw new IllegalArgumentException("Not a " + _kind.getSimpleName());
      NodeList members = _type.getMembers();
      int at;
      if (index < same.size())
        at = _indexOf(members, same.get(index));
      else if (!same.isEmpty())
        at = _indexOf(members, same.get(same.size() - 1)) + 1;
      else
        at = _firstWhenNone ? 0 : members.size();
      if (node.getParentNode().isPresent())
        node.remove();
      members.add(at, node);
      modCount++;
    }

    public T remove(int index)
    {
      BodyDeclaration<?> d = _ofKind().get(index);
      d.remove();
      modCount++;
      return _wrap.apply(_file, d);
    }

    private List<BodyDeclaration<?>> _ofKind()
    {
      List<BodyDeclaration<?>> list = new ArrayList<BodyDeclaration<?>>();
      for (BodyDeclaration<?> m : _type.getMembers())
        if (_kind.isInstance(m))
          list.add(m);
      return list;
    }
  }
}
