package ui.data.chipscope;

/**
 * Stand-in for the native design database: the kinds of probe name type.
 */
public enum ProbeNameType {

  SHORT,
  LONG,
  CUSTOM;
}
