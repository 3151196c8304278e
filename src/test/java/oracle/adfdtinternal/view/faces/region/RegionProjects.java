package oracle.adfdtinternal.view.faces.region;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.adfdt.testsupport.Host;
import oracle.ide.model.Dependable;
import oracle.ide.model.DependencyConfiguration;
import oracle.ide.model.Project;

/**
 * The region fixture (src/test/resources/region): a project "app" with its own region "ownRegion",
 * depending on a project "lib" (region "libRegion", library "libRegions" in web.xml), with two jars
 * in WEB-INF/lib: a-unnamed.jar (region "unnamedLibraryRegion", no library name) and
 * b-regions.jar (region "jarRegion", library "jarRegions", plus META-INF and WEB-INF files).
 */
public final class RegionProjects
{
  private static final Path _FIXTURE = Path.of("src/test/resources/region");

  private RegionProjects()
  {
  }

  /** The app project (not yet opened) made under the folder. */
  public static Project app(File folder) throws Exception
  {
    Host.start();
    Project lib = Host.sampleProject(new File(folder, "lib"));
    _copy(_FIXTURE.resolve("lib"), new File(folder, "lib").toPath());
    Project app = Host.sampleProject(new File(folder, "app"));
    _copy(_FIXTURE.resolve("app"), new File(folder, "app").toPath());
    Path jars = new File(folder, "app/public_html/WEB-INF/lib").toPath();
    _jar(_FIXTURE.resolve("nolibjar"), jars.resolve("a-unnamed.jar"));
    _jar(_FIXTURE.resolve("jar"), jars.resolve("b-regions.jar"));
    DependencyConfiguration.getInstance(app).addDependency(new Dependable(lib));
    return app;
  }

  static void _copy(Path from, Path to) throws Exception
  {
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
  }

  private static void _jar(Path from, Path jar) throws Exception
  {
    Files.createDirectories(jar.getParent());
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar.toFile()));
         Stream<Path> paths = Files.walk(from))
    {
      for (Path p : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator)
      {
        out.putNextEntry(new ZipEntry(from.relativize(p).toString().replace(File.separatorChar, '/')));
        Files.copy(p, out);
        out.closeEntry();
      }
    }
  }
}
