package ui.data.device.io;

/**
 * Stand-in for the native design database: the constraint mode values of the database, each with
 * the code that the database's functions take.
 */
public enum ConstraintMode {

  NONE(0);

  /** The code of the mode in the database's functions. */
  public final int code;

  ConstraintMode(int code) {
    this.code = code;
  }
}
