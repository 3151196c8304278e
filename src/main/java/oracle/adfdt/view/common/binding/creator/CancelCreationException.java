package oracle.adfdt.view.common.binding.creator;

/**
 * Thrown when the creation or binding of a component is given up, usually
 * because the user cancelled a dialog. The operation that started the work
 * rolls its changes back; when the exception carries a warning, the user is
 * shown it.
 */
public class CancelCreationException extends RuntimeException
{
  /**
   * A silent cancellation: nothing is shown to the user.
   */
  public CancelCreationException()
  {
    super();
    _warningMessage = null;
  }

  public boolean needsToDisplayWarning()
  {
    return _warningMessage != null;
  }

  public String getWarningMessage()
  {
    return _warningMessage;
  }

  private final String _warningMessage;
}
