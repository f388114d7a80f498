package ui.views.commands.design;

/**
 * How far the design ahead command runs the flow: through synthesis, or through implementation.
 */
public enum DesignAheadMode {
  /**
   * Only SYNTHESIS changes the run and the command name; any other mode goes through
   * implementation.
   */
  SYNTHESIS,
  IMPLEMENTATION;
}
