// Stand-in for the host IDE: a wizard whose pages may be visited again in any order.
package oracle.bali.ewt.wizard;

public class ReentrantWizard
  extends BaseWizard
{
  public ReentrantWizard()
  {
  }
}
