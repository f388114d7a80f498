package ui.data.device;

/**
 * Stand-in for the native design database: the kinds of input term.
 */
public enum InputTerm {

  NONE;
}
