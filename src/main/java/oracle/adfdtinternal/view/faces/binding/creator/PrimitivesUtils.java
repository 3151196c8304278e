package oracle.adfdtinternal.view.faces.binding.creator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdt.view.faces.binding.provider.PrimitiveModelProvider;
import oracle.bali.xml.grammar.QualifiedName;

/**
 * The primitive value components (the text components that show or edit one attribute) and the
 * creators that make them.
 * <p>
 * The creators are the ones of the creation context registered for the primitive text bindings
 * type whose representative element is one of the primitive value components. Creator
 * properties read here: <code>readOnly</code> (the component only shows the value),
 * <code>primitive:labelled</code> (the component carries its own label) and
 * <code>primitive:nonText</code> (the component is no plain text component).
 */
public class PrimitivesUtils
{
  private PrimitivesUtils()
  {
  }

  /**
   * Returns a new, modifiable set of the names of the primitive value components in the given
   * namespace.
   */
  public static Collection getAllValidQualifiedNamesForNamespace(String namespace)
  {
    Collection names = new HashSet();
    for (int i = 0; i < _PRIMITIVE_COMPONENTS.length; i++)
    {
      if (_PRIMITIVE_COMPONENTS[i][0].equals(namespace))
      {
        names.add(QualifiedName.getQualifiedName(_PRIMITIVE_COMPONENTS[i][0],
                                                 _PRIMITIVE_COMPONENTS[i][1]));
      }
    }
    return names;
  }

  /**
   * Returns the best ranked primitive creator without a label of its own whose representative
   * element has the given name, or null when there is none.
   */
  public static CreatorInfo getCreatorForQualifiedName(CreationContext context,
                                                       QualifiedName   name)
  {
    for (Iterator i = _getPrimitiveCreators(context).iterator(); i.hasNext(); )
    {
      CreatorInfo creator = (CreatorInfo)i.next();
      if (!_hasFlag(creator, "primitive:labelled") && _getRepresentativeName(creator).equals(name))
      {
        return creator;
      }
    }
    return null;
  }

  /**
   * Returns the creator to use by default for the attribute: among the supported creators, the
   * best ranked read-only one when readOnly is set, else the best ranked editing one; the best
   * ranked supported creator when there is no such creator; null when none is supported.
   */
  public static CreatorInfo getDefaultPrimitiveCreator(CreationContext        context,
                                                       String                 namespace,
                                                       PrimitiveModelProvider provider,
                                                       boolean                allowLabelled,
                                                       boolean                allowNonText,
                                                       boolean                readOnly)
  {
    List creators =
      getSupportedPrimitiveCreators(context, namespace, provider, allowLabelled, allowNonText, !readOnly);
    if (creators.isEmpty())
    {
      return null;
    }

    for (Iterator i = creators.iterator(); i.hasNext(); )
    {
      CreatorInfo creator = (CreatorInfo)i.next();
      if (_isReadOnly(creator) == readOnly)
      {
        return creator;
      }
    }
    return (CreatorInfo)creators.get(0);
  }

  /**
   * Returns the primitive creators, best ranked first, that can show the attribute in the given
   * namespace: labelled components only when allowLabelled, non-text components only when
   * allowNonText, and editing components only when allowEditing. Never null.
   */
  public static List getSupportedPrimitiveCreators(CreationContext        context,
                                                   String                 namespace,
                                                   PrimitiveModelProvider provider,
                                                   boolean                allowLabelled,
                                                   boolean                allowNonText,
                                                   boolean                allowEditing)
  {
    List supported = new ArrayList();
    for (Iterator i = _getPrimitiveCreators(context).iterator(); i.hasNext(); )
    {
      CreatorInfo creator = (CreatorInfo)i.next();
      if (namespace != null && !namespace.equals(creator.getRepresentativeNamespace()))
      {
        continue;
      }
      if (!allowLabelled && _hasFlag(creator, "primitive:labelled"))
      {
        continue;
      }
      if (!allowNonText && _hasFlag(creator, "primitive:nonText"))
      {
        continue;
      }
      if (!allowEditing && !_isReadOnly(creator))
      {
        continue;
      }
      supported.add(creator);
    }
    return supported;
  }

  /**
   * The creators of the primitive value components, best ranked first. The sort is stable, so
   * creators of equal rank keep the order of the configuration.
   */
  private static List _getPrimitiveCreators(CreationContext context)
  {
    List creators = new ArrayList();
    if (context == null)
    {
      return creators;
    }

    Collection all = context.getCreatorInfos(BindingsType.BINDINGS_PRIMITIVE_TEXT);
    if (all == null)
    {
      return creators;
    }

    Collection validNames = new HashSet();
    for (int i = 0; i < _PRIMITIVE_COMPONENTS.length; i++)
    {
      validNames.add(QualifiedName.getQualifiedName(_PRIMITIVE_COMPONENTS[i][0],
                                                    _PRIMITIVE_COMPONENTS[i][1]));
    }

    for (Iterator i = all.iterator(); i.hasNext(); )
    {
      Object next = i.next();
      if (next instanceof CreatorInfo &&
          validNames.contains(_getRepresentativeName((CreatorInfo)next)))
      {
        creators.add(next);
      }
    }

    Collections.sort(creators, new Comparator()
      {
        public int compare(Object first, Object second)
        {
          return Float.compare(((CreatorInfo)second).getRank(), ((CreatorInfo)first).getRank());
        }
      });
    return creators;
  }

  private static QualifiedName _getRepresentativeName(CreatorInfo creator)
  {
    return QualifiedName.getQualifiedName(creator.getRepresentativeNamespace(),
                                          creator.getRepresentativeLocalName());
  }

  private static boolean _isReadOnly(CreatorInfo creator)
  {
    return _hasFlag(creator, "readOnly");
  }

  private static boolean _hasFlag(CreatorInfo creator, String property)
  {
    return "true".equalsIgnoreCase(creator.getPropertyValue(property));
  }

  /**
   * Namespace and local name of each primitive value component.
   */
  private static final String[][] _PRIMITIVE_COMPONENTS =
  {
    { "http://xmlns.oracle.com/adf/faces", "inputText" },
    { "http://xmlns.oracle.com/adf/faces", "outputText" },
    { "http://java.sun.com/jsf/html", "inputText" },
    { "http://java.sun.com/jsf/html", "outputText" }
  };
}
