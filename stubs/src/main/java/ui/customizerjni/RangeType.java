package ui.customizerjni;

/**
 * Stand-in for the native design database: the kinds of range of a customizer parameter: none
 * (any value), a list of discrete values, or a continuous range from a minimum to a maximum.
 *
 * <p>The customizer's code names these kinds as RangeType, ParamRangeType, ParamType and
 * ParamKind; the others extend this class and take its constants, so the kinds compare equal
 * under every name.
 */
public class RangeType {

  public static final RangeType NONE = new RangeType("NONE");
  public static final RangeType DISCRETE = new RangeType("DISCRETE");
  public static final RangeType CONTINUOUS = new RangeType("CONTINUOUS");

  private final String name;

  protected RangeType(String name) {
    this.name = name;
  }

  /** The kind of the name ("none", "discrete" or "continuous", in any case); NONE for others. */
  public static RangeType of(String name) {
    if (DISCRETE.name.equalsIgnoreCase(name)) {
      return DISCRETE;
    }
    if (CONTINUOUS.name.equalsIgnoreCase(name)) {
      return CONTINUOUS;
    }
    return NONE;
  }

  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return name;
  }
}
