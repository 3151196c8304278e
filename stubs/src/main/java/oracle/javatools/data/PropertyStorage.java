// Stand-in for the host IDE: something (a project) that keeps settings in a HashStructure.
package oracle.javatools.data;

public interface PropertyStorage
{
  HashStructure getProperties();
}
