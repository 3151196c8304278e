// Stand-in for the host IDE: XML helpers of the business-components runtime.
package oracle.jbo.common;

import oracle.xml.parser.v2.DOMParser;

public final class JboXMLUtil
{
  private JboXMLUtil()
  {
  }

  /** A new non-validating DOM parser; validation against a DTD is not offered (callers pass false). */
  public static DOMParser createDOMParser(boolean validating)
  {
    if (validating)
      throw new UnsupportedOperationException("Validating parser");
    return new DOMParser();
  }
}
