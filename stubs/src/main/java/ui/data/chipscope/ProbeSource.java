package ui.data.chipscope;

/**
 * Stand-in for the native design database: the probe source values of the database.
 */
public enum ProbeSource {

  USER;
}
