// Stand-in for the host IDE: section positions of menu items.
package oracle.ide.controller;

public final class MenuConstants
{
  public static final float SECTION_NAVIGATE_GOTO_ELEMENT = 3.0f;

  private MenuConstants()
  {
  }
}
