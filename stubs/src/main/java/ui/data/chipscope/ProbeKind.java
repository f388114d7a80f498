package ui.data.chipscope;

/**
 * Stand-in for the native design database: the kinds of probe kind.
 */
public enum ProbeKind {

  BUS;
}
