package ui.xpeguajni;

/**
 * Stand-in for the native design database: the kinds of xpg_value state.
 */
public enum XPG_ValueState {

  USER_UPDATED;
}
