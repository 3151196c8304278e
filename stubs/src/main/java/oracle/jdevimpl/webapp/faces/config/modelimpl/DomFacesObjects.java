// Stand-in for the host IDE: the objects of a JSF configuration as views over its DOM elements.
package oracle.jdevimpl.webapp.faces.config.modelimpl;

import java.util.AbstractList;
import java.util.List;
import java.util.function.Function;

import oracle.jdeveloper.faces.model.attribute.Attribute;
import oracle.jdeveloper.faces.model.attribute.AttributeExtension;
import oracle.jdeveloper.faces.model.component.Component;
import oracle.jdeveloper.faces.model.component.ComponentExtension;
import oracle.jdeveloper.faces.model.lifecycle.LifeCycle;
import oracle.jdeveloper.faces.model.managedBean.ManagedBean;
import oracle.jdeveloper.faces.model.managedBean.ManagedProperty;
import oracle.jdevimpl.webapp.util.XmlFiles;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class DomFacesObjects
{
  private DomFacesObjects()
  {
  }

  /** A live list of the parent's child elements with one local name, seen through wrappers. */
  static final class ElementList<T> extends AbstractList<T>
  {
    private final Element _parent;
    private final String _name;
    private final Function<Element, T> _wrap;
    private final Function<T, Element> _unwrap;

    ElementList(Element parent, String name, Function<Element, T> wrap, Function<T, Element> unwrap)
    {
      _parent = parent;
      _name = name;
      _wrap = wrap;
      _unwrap = unwrap;
    }

    public T get(int index)
    {
      return _wrap.apply(XmlFiles.children(_parent, _name).get(index));
    }

    public int size()
    {
      return XmlFiles.children(_parent, _name).size();
    }

    public void add(int index, T value)
    {
      List<Element> current = XmlFiles.children(_parent, _name);
      Element e = _unwrap.apply(value);
      if (e.getOwnerDocument() != _parent.getOwnerDocument())
        e = (Element) _parent.getOwnerDocument().importNode(e, true);
      if (index < current.size())
        _parent.insertBefore(e, current.get(index));
      else if (!current.isEmpty())
        _parent.insertBefore(e, current.get(current.size() - 1).getNextSibling());
      else
        _parent.appendChild(e);
      modCount++;
    }

    public T remove(int index)
    {
      Element e = XmlFiles.children(_parent, _name).get(index);
      _parent.removeChild(e);
      modCount++;
      return _wrap.apply(e);
    }

    public T set(int index, T value)
    {
      T old = remove(index);
      add(index, value);
      return old;
    }
  }

  /** A view over one element; equal when over the same element. */
  abstract static class DomObject
  {
    final Element _element;

    DomObject(Element element)
    {
      _element = element;
    }

    public boolean equals(Object o)
    {
      return o != null && o.getClass() == getClass() && ((DomObject) o)._element == _element;
    }

    public int hashCode()
    {
      return _element.hashCode();
    }
  }

  static Element elementOf(Object o)
  {
    return ((DomObject) o)._element;
  }

  static List<String> textList(Element parent, String name)
  {
    return new ElementList<String>(parent, name, e -> e.getTextContent().trim(),
                                   s -> XmlFiles.create(parent, name, s));
  }

  static final class DomLifeCycle extends DomObject implements LifeCycle
  {
    DomLifeCycle(Element e)
    {
      super(e);
    }

    public List getPhaseListeners()
    {
      return textList(_element, "phase-listener");
    }
  }

  static final class DomManagedBean extends DomObject implements ManagedBean
  {
    DomManagedBean(Element e)
    {
      super(e);
    }

    public String getManagedBeanName()
    {
      return XmlFiles.childText(_element, "managed-bean-name");
    }

    public String getManagedBeanClass()
    {
      return XmlFiles.childText(_element, "managed-bean-class");
    }

    public List getManagedProperties()
    {
      return new ElementList<Object>(_element, "managed-property", DomManagedProperty::new,
                                     DomFacesObjects::elementOf);
    }

    public ManagedProperty createManagedProperty(String name)
    {
      Element e = XmlFiles.create(_element, "managed-property");
      e.appendChild(XmlFiles.create(_element, "property-name", name));
      return new DomManagedProperty(e);
    }
  }

  static final class DomManagedProperty extends DomObject implements ManagedProperty
  {
    DomManagedProperty(Element e)
    {
      super(e);
    }

    public String getPropertyName()
    {
      return XmlFiles.childText(_element, "property-name");
    }

    public void setValue(String value)
    {
      for (Element old : XmlFiles.children(_element, "null-value"))
        _element.removeChild(old);
      XmlFiles.setChildText(_element, "value", value);
    }
  }

  static final class DomComponent extends DomObject implements Component
  {
    DomComponent(Element e)
    {
      super(e);
    }

    public String getComponentType()
    {
      return XmlFiles.childText(_element, "component-type");
    }

    public String getComponentClass()
    {
      return XmlFiles.childText(_element, "component-class");
    }

    public List getComponentExtensions()
    {
      return new ElementList<Object>(_element, "component-extension", DomExtension::new,
                                     DomFacesObjects::elementOf);
    }

    public ComponentExtension createComponentExtension(Element content)
    {
      return new DomExtension(_extension(_element, "component-extension", content));
    }

    public List getAttributes()
    {
      return new ElementList<Object>(_element, "attribute", DomAttribute::new,
                                     DomFacesObjects::elementOf);
    }

    public Attribute createAttribute(String name, String attributeClass)
    {
      Element e = XmlFiles.create(_element, "attribute");
      e.appendChild(XmlFiles.create(_element, "attribute-name", name));
      e.appendChild(XmlFiles.create(_element, "attribute-class", attributeClass));
      return new DomAttribute(e);
    }
  }

  static final class DomAttribute extends DomObject implements Attribute
  {
    DomAttribute(Element e)
    {
      super(e);
    }

    public String getAttributeName()
    {
      return XmlFiles.childText(_element, "attribute-name");
    }

    public String getAttributeClass()
    {
      return XmlFiles.childText(_element, "attribute-class");
    }

    public String getDefaultValue()
    {
      return XmlFiles.childText(_element, "default-value");
    }

    public void setDefaultValue(String value)
    {
      List<Element> old = XmlFiles.children(_element, "default-value");
      if (!old.isEmpty())
      {
        old.get(0).setTextContent(value);
        return;
      }
      Element e = XmlFiles.create(_element, "default-value", value);
      List<Element> before = XmlFiles.children(_element, "suggested-value");
      if (before.isEmpty())
        before = XmlFiles.children(_element, "attribute-extension");
      _element.insertBefore(e, before.isEmpty() ? null : before.get(0));
    }

    public List getAttributeExtensions()
    {
      return new ElementList<Object>(_element, "attribute-extension", DomExtension::new,
                                     DomFacesObjects::elementOf);
    }

    public AttributeExtension createAttributeExtension(Element content)
    {
      return new DomExtension(_extension(_element, "attribute-extension", content));
    }
  }

  static final class DomExtension extends DomObject implements ComponentExtension, AttributeExtension
  {
    DomExtension(Element e)
    {
      super(e);
    }

    public Object getExtension()
    {
      Node first = _element.getFirstChild();
      return first;
    }
  }

  private static Element _extension(Element owner, String name, Element content)
  {
    Element e = XmlFiles.create(owner, name);
    Node c = content.getOwnerDocument() == owner.getOwnerDocument()
             ? content : owner.getOwnerDocument().importNode(content, true);
    e.appendChild(c);
    return e;
  }
}
