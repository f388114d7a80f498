package ui.data.device;

/**
 * Stand-in for the native design database: the input termination types of an input pin, as the
 * signal tree of the database answers them (InTermValue). The types that the database offers are
 * those of InTermValue; NONE is no termination.
 */
public interface InTermType {

  /** No input termination. */
  InTermType NONE = InTermValue.NONE;

  /** The name as the database shows it. */
  String getName();

  /** The types that the database offers, in their order. */
  static InTermType[] values() {
    return InTermValue.values();
  }

  /** The type of the code (its index); null for a code of none. */
  static InTermType fromCode(int code) {
    return InTermValue.fromValue(code);
  }
}
