// Stand-in for the host IDE: the document node of a JSF configuration file.
package oracle.jdevimpl.webapp.faces.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdevimpl.webapp.faces.config.modelimpl.FacesConfigImpl;

public class FacesConfigNode extends XMLSourceNode
{
  private FacesConfig _config;

  public FacesConfigNode()
  {
  }

  /** Internal DTD subset written into a new file of this kind, or null. */
  protected String getDtdSubsetString()
  {
    return null;
  }

  /** The configuration of this file, a view over its XML model in the project. */
  public synchronized FacesConfig getFacesConfig(Project project)
  {
    if (_config == null)
      _config = new FacesConfigImpl(getXmlContext(project).getModel());
    return _config;
  }

  /** Writes the empty configuration into the node's file when the file is missing or empty. */
  public static void initialize(FacesConfigNode node) throws IOException
  {
    File file = toFile(node.getURL());
    if (file.isFile() && file.length() > 0)
      return;
    file.getParentFile().mkdirs();
    String subset = node.getDtdSubsetString();
    try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
    {
      w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
      if (subset != null)
        w.write("<!DOCTYPE faces-config [\n" + subset + "\n]>\n");
      w.write("<faces-config>\n</faces-config>\n");
    }
  }

  /** The project's WEB-INF/faces-config.xml node, the file created when missing. */
  public static FacesConfigNode findAnyOrCreate(Project project)
  {
    try
    {
      FacesConfigNode node = (FacesConfigNode) NodeFactory.findOrCreate(FacesConfigNode.class,
                                                                        configUrl(project));
      initialize(node);
      return node;
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot open faces-config.xml of " + project.getURL(), e);
    }
  }

  /** The configuration of the project's faces-config.xml, or null when it has none. */
  public static FacesConfig findFacesConfig(Project project)
  {
    if (!toFile(configUrl(project)).isFile())
      return null;
    return findAnyOrCreate(project).getFacesConfig(project);
  }

  private static URL configUrl(Project project)
  {
    try
    {
      return new URL(J2eeSettings.getInstance(project).getHtmlRootDirectory(),
                     "WEB-INF/faces-config.xml");
    }
    catch (MalformedURLException e)
    {
      throw new IllegalStateException(e);
    }
  }

  private static File toFile(URL url)
  {
    try
    {
      return new File(url.toURI());
    }
    catch (URISyntaxException e)
    {
      throw new IllegalArgumentException(url.toString(), e);
    }
  }
}
