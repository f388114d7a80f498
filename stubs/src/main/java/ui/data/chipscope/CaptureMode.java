package ui.data.chipscope;

/**
 * Stand-in for the native design database: the capture mode values of the database.
 */
public enum CaptureMode {

  TRIGGER,
  DATA,
  DATA_AND_TRIGGER;
}
