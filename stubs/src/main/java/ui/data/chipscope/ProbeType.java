package ui.data.chipscope;

/**
 * Stand-in for the native design database: the kinds of probe type.
 */
public enum ProbeType {

  BUS;
}
