// Stand-in for the host IDE: a jar deployment profile, a file of the workspace holding its packaging groups ("project-output" to begin with).
package oracle.jdeveloper.deploy.jar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Node;
import oracle.jdeveloper.deploy.common.Contributor;
import oracle.jdeveloper.deploy.common.PackagingFileGroup;
import oracle.jdevimpl.webapp.util.XmlFiles;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ArchiveProfile
  extends Node
{
  private final List<PackagingFileGroup> _groups = new ArrayList<PackagingFileGroup>();

  public ArchiveProfile()
  {
    _groups.add(new PackagingFileGroup("project-output"));
  }

  public PackagingFileGroup findPackagingFileGroup(String name)
  {
    for (PackagingFileGroup group : _groups)
      if (group.getName().equals(name))
        return group;
    return null;
  }

  /** Writes the profile as <deployment-profile class=".."><file-group name=".."><contributor type=".." url=".."/>. */
  public void save()
    throws IOException
  {
    Document doc = XmlFiles.newBuilder().newDocument();
    Element root = doc.createElement("deployment-profile");
    root.setAttribute("class", getClass().getName());
    doc.appendChild(root);
    for (PackagingFileGroup group : _groups)
    {
      Element g = doc.createElement("file-group");
      g.setAttribute("name", group.getName());
      root.appendChild(g);
      for (Contributor c : group.getContributors())
      {
        Element e = doc.createElement("contributor");
        e.setAttribute("type", String.valueOf(c.getType()));
        if (c.getURL() != null)
          e.setAttribute("url", c.getURL().toString());
        g.appendChild(e);
      }
    }
    try
    {
      XmlFiles.write(doc, new File(getURL().toURI()));
    }
    catch (java.net.URISyntaxException e)
    {
      throw new IOException("Cannot write " + getURL(), e);
    }
  }
}
