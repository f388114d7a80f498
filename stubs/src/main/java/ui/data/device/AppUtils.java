package ui.data.device;

/**
 * Stand-in for the native design database: the app utils values of the database.
 */
public enum AppUtils {

  RTT_NONE;
}
