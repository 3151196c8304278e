// Stand-in for the host IDE: how transfer data is fetched.
package oracle.javatools.datatransfer;

public final class FetchMode
{
  /** A plain fetch of the data for use. */
  public static final FetchMode STANDARD = new FetchMode("STANDARD");

  /** Only data already at hand; infos that would have to build their data give null. */
  public static final FetchMode IF_AVAILABLE = new FetchMode("IF_AVAILABLE");

  private final String _name;

  private FetchMode(String name)
  {
    _name = name;
  }

  public String toString()
  {
    return _name;
  }
}
