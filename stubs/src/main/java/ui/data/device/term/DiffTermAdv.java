package ui.data.device.term;

import ui.data.device.diff.DiffTermAdvValue;

/**
 * Stand-in for the native design database: the advanced differential termination settings of a
 * differential input pin, as the signal tree of the database answers them (DiffTermAdvValue). The
 * values that the database offers are those of DiffTermAdvValue.
 */
public interface DiffTermAdv {

  /** The text of the value, as the database gives it. */
  String getText();

  /** The values that the database offers, in their order. */
  static DiffTermAdv[] values() {
    return DiffTermAdvValue.values();
  }
}
