package ui;

/**
 * Told as the program moves between its states: a state is entered and left, and the program is
 * ready for commands.
 */
public interface StateListener
{
  void onEnter(String state);

  void onLeave(String state);

  /**
   * Called on its own, apart from onEnter, once commands can be taken.
   */
  void onReady();
}
