package ui.data.chipscope;

/**
 * Stand-in for the native design database: the directions of a VIO probe (an input or an output of
 * its core).
 */
public enum ProbePortType {

  VIO_INPUT,
  VIO_OUTPUT;
}
