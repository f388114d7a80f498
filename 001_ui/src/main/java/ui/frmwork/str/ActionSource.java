package ui.frmwork.str;

/**
 * Implementations run deferred work through runLater and report a name via getSourceName.
 */
public interface ActionSource
{
  void    runLater(Runnable runnable);
  String  getSourceName();
}
