package ui.data.device.term;

/**
 * Stand-in for the native design database: the kinds of diff term adv.
 */
public enum DiffTermAdv {

  NONE;
}
