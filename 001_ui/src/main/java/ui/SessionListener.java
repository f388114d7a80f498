package ui;

/**
 * Told of what happens in the Tcl session: messages that appear and go, and a new session that
 * starts its command count anew.
 */
public interface SessionListener
{
  void onMessageAdded(String text);

  void onMessageRemoved(String text);

  /**
   * Called when a new session starts, so the listener counts commands anew.
   */
  void resetCommandCount();
}
