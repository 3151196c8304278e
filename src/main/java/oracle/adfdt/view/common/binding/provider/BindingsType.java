package oracle.adfdt.view.common.binding.provider;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.adfdtinternal.view.common.binding.resource.ADFCommonResources;

/**
 * A kind of bindings a dropped data-control item can be made into (tables,
 * forms, operations, ...). Creators are offered per bindings type, and the
 * drop menu groups them under its display name. Two types are equal when
 * their ids are; the id is also how the creator configuration names a type.
 */
public class BindingsType
{
  /**
   * Creates a bindings type with a display name and a unique id. Register it
   * with {@link #registerBindingsType} so configurations can refer to its id.
   */
  public BindingsType(String displayName, String id)
  {
    this(displayName, null, id);
  }

  /**
   * The types of this package take their display name from the common
   * bundle, looked up when first asked for.
   */
  private BindingsType(String displayName, String displayNameKey, String id)
  {
    if (id == null)
      throw new IllegalArgumentException("id is null");
    _displayName = displayName;
    _displayNameKey = displayNameKey;
    _id = id;
  }

  public String getDisplayName()
  {
    if (_displayName == null && _displayNameKey != null)
      _displayName = ADFCommonResources.getResource(_displayNameKey);
    return _displayName;
  }

  public String getId()
  {
    return _id;
  }

  public boolean equals(Object other)
  {
    return (other instanceof BindingsType) &&
           _id.equals(((BindingsType)other)._id);
  }

  public int hashCode()
  {
    return _id.hashCode();
  }

  public String toString()
  {
    String name = getDisplayName();
    return (name != null) ? name : _id;
  }

  /**
   * Makes the type known under its id; a later type with the same id
   * replaces the earlier one.
   */
  public static void registerBindingsType(BindingsType type)
  {
    synchronized (_TYPES)
    {
      _TYPES.put(type.getId(), type);
    }
  }

  /**
   * Returns the registered type with the given id, or null.
   */
  public static BindingsType findBindingsType(String id)
  {
    synchronized (_TYPES)
    {
      return (BindingsType)_TYPES.get(id);
    }
  }

  private static BindingsType _standard(String key, String id)
  {
    BindingsType type = new BindingsType(null, key, id);
    registerBindingsType(type);
    return type;
  }

  // Declared before the constants, so it exists when they register.
  private static final Map _TYPES = new LinkedHashMap();

  public static final BindingsType BINDINGS_ITERATOR_TABLE =
    _standard("BINDINGS_ITERATOR_TABLE", "iteratorTable");
  public static final BindingsType BINDINGS_ITERATOR_FORM =
    _standard("BINDINGS_ITERATOR_FORM", "iteratorForm");
  public static final BindingsType BINDINGS_OPERATION =
    _standard("BINDINGS_OPERATION", "operation");
  public static final BindingsType BINDINGS_PRIMITIVE_TEXT =
    _standard("BINDINGS_PRIMITIVE_TEXT", "primitiveText");

  private String _displayName;
  private final String _displayNameKey;
  private final String _id;
}
