package ui.xpeguajni;

/**
 * Stand-in for the native design database: how the value of a parameter of a generated IP view
 * was set: by the user, or by default.
 */
public enum XPG_ValueState {

  USER_UPDATED,
  DEFAULT;
}
