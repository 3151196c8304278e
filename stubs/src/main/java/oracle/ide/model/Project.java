// Stand-in for the host IDE: a project, which is a folder on disk (its URL ends in '/'), with settings in memory.
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.PropertyStorage;

public class Project
  extends Node
  implements PropertyStorage
{
  private static final Map<String, ProjectChangeListener> _LISTENERS =
    new ConcurrentHashMap<String, ProjectChangeListener>();

  private final HashStructure _properties = new HashStructure();
  private final List<Node> _children = new CopyOnWriteArrayList<Node>();
  private volatile boolean _open;

  public Project()
  {
  }

  public Project(URL folder)
  {
    super(folder);
  }

  /** Adds (or replaces) the listener told of every project's changes under the key. */
  public static void addProjectChangeListener(String key, ProjectChangeListener listener)
  {
    _LISTENERS.put(key, listener);
  }

  public HashStructure getProperties()
  {
    return _properties;
  }

  /** The folder's name. */
  public String getShortLabel()
  {
    String path = getURL().getPath();
    if (path.endsWith("/"))
      path = path.substring(0, path.length() - 1);
    return path.substring(path.lastIndexOf('/') + 1);
  }

  public boolean isOpen()
  {
    return _open;
  }

  /** Opens the project and tells the project listeners. */
  public void open()
  {
    _open = true;
    for (ProjectChangeListener listener : new ArrayList<ProjectChangeListener>(_LISTENERS.values()))
      listener.projectOpened(this);
  }

  /** Tells the project listeners that the project's settings changed. */
  public void firePropertiesChanged()
  {
    ProjectChangeEvent event = new ProjectChangeEvent(this);
    for (ProjectChangeListener listener : new ArrayList<ProjectChangeListener>(_LISTENERS.values()))
      listener.projectPropertiesChanged(event);
  }

  /** Adds the node to the project's content. */
  public void add(Node node, boolean notify)
  {
    if (!_children.contains(node))
      _children.add(node);
  }

  public List<Node> getChildren()
  {
    return _children;
  }
}
