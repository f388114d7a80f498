package ui.data.device;

/**
 * Stand-in for the native design database: the kinds of pre emphasis.
 */
public enum PreEmphasis {

  NONE;
}
