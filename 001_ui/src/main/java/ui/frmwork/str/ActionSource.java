package ui.frmwork.str;

/**
 * Implementations run deferred work through runLater and report a name via getSourceName.
 */
public interface ActionSource
{
  void    runLater(Runnable runnable);
  String  getSourceName();

  /** Where a robot script finds the source's last action (a graphical view gives the point); null for none. */
  default String getRobotLocator() { return null; }
}
