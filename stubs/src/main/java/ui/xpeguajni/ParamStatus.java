package ui.xpeguajni;

/**
 * Stand-in for the native design database: the kinds of param status.
 */
public enum ParamStatus {

  USER_UPDATED;
}
