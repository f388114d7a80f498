package ui.data.device.pins;

/**
 * Stand-in for the native design database: the output term values of the database.
 */
public enum OutputTerm {

  NONE;
}
