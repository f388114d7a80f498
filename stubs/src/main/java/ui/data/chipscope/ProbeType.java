package ui.data.chipscope;

/**
 * Stand-in for the native design database: the probe type values of the database.
 */
public enum ProbeType {

  BUS;
}
