// Stand-in for the host IDE: called once for every XmlContext the host creates.
package oracle.bali.xml.model;

public interface XmlContextSetupHook
{
  void setup(XmlContext context);
}
