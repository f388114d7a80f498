package ui.data.device;

/**
 * Stand-in for the native design database: the kinds of lvds pre emphasis.
 */
public enum LvdsPreEmphasis {

  NONE;
}
