// Stand-in for the host IDE: anything that can appear in the workspace tree.
package oracle.ide.model;

public interface Element
{
}
