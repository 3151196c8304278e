// Stand-in for the host IDE: entry point to the Struts configuration helpers.
package oracle.adf.dt.struts;

public final class Utils
{
  private Utils()
  {
  }

  public static StrutsConfigDbUtils getStrutsConfigUtils()
  {
    return new StrutsConfigDbUtils();
  }
}
