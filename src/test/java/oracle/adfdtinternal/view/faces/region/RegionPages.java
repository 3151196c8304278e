package oracle.adfdtinternal.view.faces.region;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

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
    Path from = Path.of("src/test/resources/region/pagedef");
    Path to = new File(folder, "app").toPath();
    try (Stream<Path> paths = Files.walk(from))
    {
      for (Path p : (Iterable<Path>) paths::iterator)
      {
        Path target = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p))
          Files.createDirectories(target);
        else
          Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    return app;
  }
}
