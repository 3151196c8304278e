// Stand-in for the host IDE: thrown by a build listener to stop a build.
package oracle.ide.compiler;

public class BuildSystemVetoException
  extends Exception
{
}
