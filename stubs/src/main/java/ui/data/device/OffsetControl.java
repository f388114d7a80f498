package ui.data.device;

/**
 * Stand-in for the native design database: the kinds of offset control.
 */
public enum OffsetControl {

  NONE;
}
