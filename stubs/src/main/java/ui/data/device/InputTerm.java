package ui.data.device;

/**
 * Stand-in for the native design database: the input term values of the database.
 */
public enum InputTerm {

  NONE;
}
