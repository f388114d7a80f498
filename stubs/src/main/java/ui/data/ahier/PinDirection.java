package ui.data.ahier;

/**
 * Stand-in for the native design database: the directions of the pins of a cell, in the order that
 * the dialogs list them (IN, OUT, INOUT).
 */
public enum PinDirection {

  IN,
  OUT,
  INOUT;

  /** The direction at the index of the dialogs' lists; null for an index of none. */
  public static PinDirection fromIndex(int selectedIndex) {
    return (selectedIndex >= 0 && selectedIndex < values().length) ? values()[selectedIndex] : null;
  }

  /** The directions, in the order of the dialogs' lists. */
  public static PinDirection[] getValues() {
    return values();
  }

  public static PinDirection[] getAllDirections() {
    return values();
  }
}
