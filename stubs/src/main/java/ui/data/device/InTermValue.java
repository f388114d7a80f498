package ui.data.device;

/**
 * Stand-in for the native design database: the input termination types of an input pin, as the
 * database codes them (a type's code is its index). NONE is no termination; the others split the
 * termination between the supply and the ground at the given impedance in ohms.
 */
public enum InTermValue implements InTermType {

  NONE,
  UNTUNED_SPLIT_40,
  UNTUNED_SPLIT_50,
  UNTUNED_SPLIT_60;

  /** The name as the database shows it: the constant's name in lower case. */
  @Override
  public String getName() {
    return name().toLowerCase();
  }

  /** The type of the code (its index); null for a code of none. */
  public static InTermValue fromValue(int index) {
    return index >= 0 && index < values().length ? values()[index] : null;
  }
}
