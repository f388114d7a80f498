package ui.data.device.pin;

/**
 * Stand-in for the native design database: the output termination types of an output pin; a
 * type's code is its index, NONE (code 0) for no termination, the others an untuned series
 * termination of the given impedance in ohms.
 */
public enum OutTermType {

  NONE,
  UNTUNED_25,
  UNTUNED_50,
  UNTUNED_75;

  /** The name as the database shows it. */
  public String getName() {
    return name();
  }

  /** The type of the code (its index); null for a code of none. */
  public static OutTermType fromValue(int index) {
    return index >= 0 && index < values().length ? values()[index] : null;
  }

  @Override
  public String toString() {
    return getName();
  }

  /** The output termination of the code that the database gives a pin; null for none. */
  public static OutTermType fromCode(int code) {
    return code < 0 ? null : fromValue(code);
  }
}
