package ui.data.device;

/**
 * Stand-in for the native design database: the kinds of app utils.
 */
public enum AppUtils {

  RTT_NONE;
}
