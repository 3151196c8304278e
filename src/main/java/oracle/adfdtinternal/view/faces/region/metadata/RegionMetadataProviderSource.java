/*
 * Acts as a JSP project metadata provider source, building a new RegionMetadataProvider for each
 * project it is asked about.
 */
package oracle.adfdtinternal.view.faces.region.metadata;

import oracle.bali.xml.metadata.MetadataProvider;
import oracle.ide.model.Project;
import oracle.jdevimpl.webapp.jsp.metadata.JspProjectMetadataRegistry;

public class RegionMetadataProviderSource
  extends JspProjectMetadataRegistry.JspProjectMetadataProviderSource
{
  public MetadataProvider getMetadataProvider(Project project)
  {    
    return new RegionMetadataProvider(project);
  }
}
