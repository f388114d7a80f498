package ui.data.chipscope;

/**
 * Stand-in for the native design database: the kinds of probe source.
 */
public enum ProbeSource {

  USER;
}
