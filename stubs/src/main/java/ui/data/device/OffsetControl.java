package ui.data.device;

/**
 * Stand-in for the native design database: the offset control settings of an input pin, as the
 * signal tree of the database answers them (ControlledValue). The values that the database offers
 * are those of ControlledValue.
 */
public interface OffsetControl {

  /** The text of the value, as the database gives it. */
  String getText();

  /** The values that the database offers, in their order. */
  static OffsetControl[] values() {
    return ControlledValue.values();
  }
}
