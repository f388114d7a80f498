package ui.data.device.pins;

/**
 * Stand-in for the native design database: the kinds of output term.
 */
public enum OutputTerm {

  NONE;
}
