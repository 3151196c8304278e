// Stand-in for the host IDE: marks a transform as working on XML documents.
package oracle.jdeveloper.audit.xml;

public class XmlTransformAdapter
{
  public XmlTransformAdapter()
  {
  }
}
