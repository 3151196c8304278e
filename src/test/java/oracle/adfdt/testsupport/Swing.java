package oracle.adfdt.testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Runs code on the event thread and presses buttons as a person would. */
public final class Swing
{
  private Swing()
  {
  }

  public static <T> T onEdt(Callable<T> code) throws Exception
  {
    AtomicReference<T> result = new AtomicReference<T>();
    AtomicReference<Exception> failure = new AtomicReference<Exception>();
    SwingUtilities.invokeAndWait(() -> {
      try
      {
        result.set(code.call());
      }
      catch (Exception e)
      {
        failure.set(e);
      }
    });
    if (failure.get() != null)
      throw failure.get();
    return result.get();
  }

  public static void run(Runnable code) throws Exception
  {
    SwingUtilities.invokeAndWait(code);
    SwingUtilities.invokeAndWait(() -> { });
  }

  /** The first button below the container whose text (mnemonics stripped) equals the text. */
  public static AbstractButton button(Container root, String text)
  {
    for (Component c : root.getComponents())
    {
      if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
        return (AbstractButton) c;
      if (c instanceof Container)
      {
        AbstractButton found = button((Container) c, text);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  public static <T extends Component> T find(Container root, Class<T> type)
  {
    for (Component c : root.getComponents())
    {
      if (type.isInstance(c))
        return type.cast(c);
      if (c instanceof Container)
      {
        T found = find((Container) c, type);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  /** Waits for a modal dialog to show, and returns it. */
  public static Dialog waitForDialog() throws Exception
  {
    for (int i = 0; i < 200; i++)
    {
      for (Window w : Window.getWindows())
        if (w instanceof Dialog && w.isShowing() && ((Dialog) w).isModal())
          return (Dialog) w;
      Thread.sleep(50);
    }
    throw new AssertionError("no dialog appeared");
  }

  /** Waits for a modal dialog, lets the code act on it on the event thread, then clicks the button. */
  public static void answerDialog(java.util.function.Consumer<Dialog> code, String buttonText) throws Exception
  {
    Dialog dialog = waitForDialog();
    run(() -> {
      if (code != null)
        code.accept(dialog);
      button(dialog, buttonText).doClick();
    });
  }

  /** Runs the code on a background thread, as a gesture that opens a modal dialog would. */
  public static <T> java.util.concurrent.Future<T> inBackground(Callable<T> code)
  {
    return java.util.concurrent.Executors.newSingleThreadExecutor().submit(code);
  }
}
