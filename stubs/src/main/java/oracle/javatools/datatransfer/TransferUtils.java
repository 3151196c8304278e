// Stand-in for the host IDE: helpers for data transfer ranks.
package oracle.javatools.datatransfer;

public final class TransferUtils
{
  private TransferUtils()
  {
  }

  /** The smallest rank above the given one. */
  public static float higherRank(float rank)
  {
    return Math.nextUp(rank);
  }
}
