// Stand-in for the host IDE: a JSF configuration read from the document of its file.
package oracle.jdevimpl.webapp.faces.config.modelimpl;

import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.FacesConfigEvent;
import oracle.jdeveloper.faces.model.FacesConfigListener;
import oracle.jdeveloper.faces.model.component.Component;
import oracle.jdeveloper.faces.model.lifecycle.LifeCycle;
import oracle.jdeveloper.faces.model.managedBean.ManagedBean;
import oracle.jdevimpl.webapp.faces.config.modelimpl.DomFacesObjects.DomComponent;
import oracle.jdevimpl.webapp.faces.config.modelimpl.DomFacesObjects.DomLifeCycle;
import oracle.jdevimpl.webapp.faces.config.modelimpl.DomFacesObjects.DomManagedBean;
import oracle.jdevimpl.webapp.faces.config.modelimpl.DomFacesObjects.ElementList;
import oracle.jdevimpl.webapp.util.XmlFiles;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class DomFacesConfig implements FacesConfig
{
  private final List<FacesConfigListener> _listeners = new ArrayList<FacesConfigListener>();

  /** The current document of the file. */
  protected abstract Document getDocument();

  private Element _root()
  {
    return getDocument().getDocumentElement();
  }

  public List getLifeCycles()
  {
    return new ElementList<Object>(_root(), "lifecycle", DomLifeCycle::new,
                                   DomFacesObjects::elementOf);
  }

  public LifeCycle createLifeCycle()
  {
    return new DomLifeCycle(XmlFiles.create(_root(), "lifecycle"));
  }

  public List getManagedBeans()
  {
    return new ElementList<Object>(_root(), "managed-bean", DomManagedBean::new,
                                   DomFacesObjects::elementOf);
  }

  public ManagedBean createManagedBean(String name, String beanClass, String scope)
  {
    Element root = _root();
    Element e = XmlFiles.create(root, "managed-bean");
    e.appendChild(XmlFiles.create(root, "managed-bean-name", name));
    e.appendChild(XmlFiles.create(root, "managed-bean-class", beanClass));
    e.appendChild(XmlFiles.create(root, "managed-bean-scope", scope));
    return new DomManagedBean(e);
  }

  public List getComponents()
  {
    return new ElementList<Object>(_root(), "component", DomComponent::new,
                                   DomFacesObjects::elementOf);
  }

  public Component createComponent(String componentType, String componentClass)
  {
    Element root = _root();
    Element e = XmlFiles.create(root, "component");
    e.appendChild(XmlFiles.create(root, "component-type", componentType));
    e.appendChild(XmlFiles.create(root, "component-class", componentClass));
    return new DomComponent(e);
  }

  public synchronized void addFacesConfigListener(FacesConfigListener listener)
  {
    _listeners.add(listener);
  }

  protected void fireChanged(boolean destroyed)
  {
    List<FacesConfigListener> copy;
    synchronized (this)
    {
      copy = new ArrayList<FacesConfigListener>(_listeners);
    }
    FacesConfigEvent event = new FacesConfigEvent(this);
    for (FacesConfigListener l : copy)
    {
      if (destroyed)
        l.facesConfigDestroyed(event);
      else
        l.facesConfigChanged(event);
    }
  }
}
