package ui.data.device;

/**
 * Stand-in for the native design database: the output impedance (drive impedance) settings of an
 * output pin, as the signal tree of the database answers them (OutputImpedanceValue). The values
 * that the database offers are those of OutputImpedanceValue.
 */
public interface OutputImpedance {

  /** The text of the value, as the database gives it. */
  String getText();

  /** The values that the database offers, in their order. */
  static OutputImpedance[] values() {
    return OutputImpedanceValue.values();
  }
}
