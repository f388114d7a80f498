package ui.data.chipscope;

/**
 * Stand-in for the native design database: the probe name type values of the database.
 */
public enum ProbeNameType {

  SHORT,
  LONG,
  CUSTOM;
}
