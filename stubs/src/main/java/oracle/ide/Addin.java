// Stand-in for the host IDE: an extension the IDE starts by calling initialize().
package oracle.ide;

public interface Addin
{
  void initialize();
}
