// Stand-in for the host IDE: the New Gallery; keeps the wizards added and runs the one the user picks.
package oracle.ide.gallery;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.Context;
import oracle.ide.wizard.Wizard;

public final class Gallery
{
  private static final Gallery _INSTANCE = new Gallery();

  private final List<Wizard> _wizards = new CopyOnWriteArrayList<Wizard>();

  private Gallery()
  {
  }

  public static Gallery getGallery()
  {
    return _INSTANCE;
  }

  public void add(Wizard wizard)
  {
    _wizards.add(wizard);
  }

  /**
   * The gallery gesture: the user picks the item of that name in the context; it runs when it is
   * available there. False when there is no such item or it did not finish.
   */
  public boolean invoke(String shortLabel, Context context)
  {
    for (Wizard wizard : _wizards)
      if (shortLabel.equals(wizard.getShortLabel()))
        return wizard.isAvailable(context) && wizard.invoke(context);
    return false;
  }
}
