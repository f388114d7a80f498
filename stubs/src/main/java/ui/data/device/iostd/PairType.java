package ui.data.device.iostd;

/**
 * Stand-in for the native design database: the pair type values of the database.
 */
public enum PairType {

  NONE,
  DIFFERENTIAL,
  SINGLE,
  UNKNOWN;
}
