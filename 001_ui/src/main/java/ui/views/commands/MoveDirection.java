package ui.views.commands;

/**
 * Where the move commands put the selected sources in the compile order: first, last, one place
 * up or one place down.
 */
public enum MoveDirection {
  /**
   * The constant names form MoveToTargetAction's command names, e.g. UP gives MoveToUp.
   */
  TOP,
  BOTTOM,
  UP,
  DOWN;
}
