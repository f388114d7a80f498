package ui.data.chipscope;

/**
 * Stand-in for the native design database: the probe kind values of the database.
 */
public enum ProbeKind {

  BUS;
}
