// Stand-in for the host IDE: a managed property of a managed bean.
package oracle.jdeveloper.faces.model.managedBean;

public interface ManagedProperty
{
  String getPropertyName();

  void setValue(String value);
}
