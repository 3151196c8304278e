// Stand-in for the host IDE: base of typed views over one part of a HashStructure.
package oracle.javatools.data;

public class HashStructureAdapter
{
  protected final HashStructure _hash;

  protected HashStructureAdapter(HashStructure hash)
  {
    _hash = hash;
  }

  /** The part of the storage's settings under the key, made if absent. */
  protected static HashStructure findOrCreate(PropertyStorage storage, String key)
  {
    return storage.getProperties().getOrCreateHashStructure(key);
  }
}
