package ui.data.chipscope;

/**
 * Stand-in for the native design database: the probe port type values of the database.
 */
public enum ProbePortType {

  VIO_INPUT;
}
