package oracle.adfdtinternal.view.faces.region;

import java.io.File;
import java.nio.file.Path;

import oracle.ide.model.Project;

/**
 * The region fixture of RegionProjects, where the app's region "ownRegion" also has its page
 * (public_html/regions/ownRegion.jspx) and a page definition mapped to it in DataBindings.cpx
 * (ownRegionPageDef with the parameters deptId = #{param.deptId} and the read-only mode = view):
 * src/test/resources/region/pagedef.
 */
public final class RegionPages
{
  private RegionPages()
  {
  }

  public static Project app(File folder) throws Exception
  {
    Project app = RegionProjects.app(folder);
    RegionProjects._copy(Path.of("src/test/resources/region/pagedef"), new File(folder, "app").toPath());
    return app;
  }
}
