package ui.xpeguajni;

/**
 * Stand-in for the native design database: the xpg_value state values of the database.
 */
public enum XPG_ValueState {

  USER_UPDATED;
}
