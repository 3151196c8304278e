/*
 * Faces config node for region definition files, adding a DTD subset that declares
 * region-jsp-ui-def and required as text-only elements.
 */
package oracle.adfdtinternal.view.faces.region;

import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;

public class RegionDefinitionNode extends FacesConfigNode
{
  private static final String _REGION_DEF_DTD_SUBSET_STRING =
    "<!ELEMENT region-jsp-ui-def (#PCDATA)>\n" +
    "<!ELEMENT required (#PCDATA)>";

  protected String getDtdSubsetString()
  {
    return _REGION_DEF_DTD_SUBSET_STRING;
  }
}
