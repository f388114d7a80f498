package ui.xpeguajni;

/**
 * Stand-in for the native design database: the param status values of the database.
 */
public enum ParamStatus {

  USER_UPDATED;
}
