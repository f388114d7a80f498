package ui.data.device.term;

/**
 * Stand-in for the native design database: the diff term adv values of the database.
 */
public enum DiffTermAdv {

  NONE;
}
