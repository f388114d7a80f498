package ui.data.device.iostd;

/**
 * Stand-in for the native design database: the kinds of pair type.
 */
public enum PairType {

  NONE,
  DIFFERENTIAL,
  SINGLE,
  UNKNOWN;
}
