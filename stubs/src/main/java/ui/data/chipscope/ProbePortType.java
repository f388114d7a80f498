package ui.data.chipscope;

/**
 * Stand-in for the native design database: the kinds of probe port type.
 */
public enum ProbePortType {

  VIO_INPUT;
}
