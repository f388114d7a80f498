package ui.views.routing.util;

import ui.frmwork.DeviceLayer;
import ui.frmwork.Preferences;

/**
 * The switches of the routing views, kept in the preferences: whether the routing plan (the
 * planned routes) and the routing results are shown, and the layer whose colour routes take.
 */
final class RouteFlags {

  /** The layer whose colour the routes take. */
  static final DeviceLayer routeLayer = DeviceLayer.FULLY_ROUTED_NET;

  private RouteFlags() {
  }

  static boolean isPlanningEnabled() {
    // Both switches default to shown and are read from the preferences on every call, so a change
    // counts at once.
    return Preferences.getInstance().getBooleanPreference("FED_SHOW_ROUTING_PLAN", true);
  }

  static boolean isResultsEnabled() {
    return Preferences.getInstance().getBooleanPreference("FED_SHOW_ROUTING_RESULTS", true);
  }
}
