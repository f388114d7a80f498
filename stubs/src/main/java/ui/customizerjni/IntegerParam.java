package ui.customizerjni;

/**
 * Stand-in for the native design database: a whole-number parameter of a customizer, with its
 * range (see ParamInfo).
 */
public class IntegerParam extends ParamEntry {

  public IntegerParam(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IntegerParam() {
    super();
  }
}
