package ui;

/**
 * A top-level window of the program as the commands reach it: it shows status, gives the focus
 * to its console and closes the program when asked.
 */
public interface WindowHost
{
  void focusConsole();

  /** Whether the program may exit now (no run or task that must not be cut off). */
  boolean canExit();

  /**
   * Ends the program; canExit tells whether that may be done now.
   */
  void exitApplication();

  void showStatus(String msg);
}
