package ui.customizerjni;

/**
 * Stand-in for the native design database: the kinds of range type.
 */
public enum RangeType {

  CONTINUOUS,
  NONE,
  DISCRETE;
}
