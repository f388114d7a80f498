package ui.views.routing.support;

import ui.frmwork.Preferences;

/**
 * The settings of the routing views: whether routes may be edited by hand, whether reserved sites
 * are treated as free, and whether detail and routing are shown. The settings come from the
 * preferences; a parameter change (set_param) has them read again.
 */
public final class RoutingSupport {

  private static final String EDITING_KEY = "FED_ALLOW_ROUTE_EDITING";
  private static final String IGNORE_RESERVED_KEY = "FED_IGNORE_RESERVED_SITES";
  private static final String SHOW_DETAIL_KEY = "FED_SHOW_DETAIL";
  private static final String SHOW_ROUTING_KEY = "FED_SHOW_ROUTING";

  private static boolean editingAllowed;
  private static boolean ignoreReservedSites;
  private static boolean detailShown;
  private static boolean routingShown;
  /**
   * The application switches start on and are not read from the preferences, so a reload leaves
   * them as set.
   */
  private static boolean detailEnabled = true;
  private static boolean routingEnabled = true;

  static {
    // Settings are read once when the class loads, then only when a reload method is called.
    reloadSettings();
    reloadDisplaySettings();
    reloadRoutingSettings();
  }

  private RoutingSupport() {
  }

  /** Reads the editing settings again. */
  public static synchronized void reloadSettings() {
    Preferences preferences = Preferences.getInstance();
    // Editing and ignoring reserved sites are off unless the preferences turn them on; detail and
    // routing default to shown.
    editingAllowed = preferences.getBooleanPreference(EDITING_KEY, false);
    ignoreReservedSites = preferences.getBooleanPreference(IGNORE_RESERVED_KEY, false);
  }

  /** Reads the display settings again. */
  public static synchronized void reloadDisplaySettings() {
    detailShown = Preferences.getInstance().getBooleanPreference(SHOW_DETAIL_KEY, true);
  }

  /** Reads the routing settings again. */
  public static synchronized void reloadRoutingSettings() {
    routingShown = Preferences.getInstance().getBooleanPreference(SHOW_ROUTING_KEY, true);
  }

  /** Whether the application allows detail in the device views at all. */
  public static synchronized void setDetailEnabled(boolean enabled) {
    detailEnabled = enabled;
  }

  /** Whether the application allows routing in the device views at all. */
  public static synchronized void setRoutingEnabled(boolean enabled) {
    routingEnabled = enabled;
  }

  /** Whether routes may be edited by hand: the setting allows it and routing is on. */
  public static synchronized boolean isEditingAllowed() {
    // Turning routing off also forbids editing, whatever the preference says.
    return editingAllowed && routingEnabled;
  }

  /** Whether reserved sites count as free. */
  public static synchronized boolean ignoresReservedSites() {
    return ignoreReservedSites;
  }

  /**
   * Shown only when both the preference and the application switch allow it.
   */
  public static synchronized boolean isDetailShown() {
    return detailShown && detailEnabled;
  }

  public static synchronized boolean isRoutingShown() {
    return routingShown && routingEnabled;
  }
}
