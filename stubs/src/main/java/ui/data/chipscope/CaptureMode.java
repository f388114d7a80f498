package ui.data.chipscope;

/**
 * Stand-in for the native design database: the kinds of capture mode.
 */
public enum CaptureMode {

  TRIGGER,
  DATA,
  DATA_AND_TRIGGER;
}
