package ui.views.actions.hardware;

import java.util.HashSet;
import java.util.Set;

/**
 * The state of the hardware dashboards of the session: whether dashboards are offered at all,
 * and the targets whose default dashboards were created already, so that they are created once
 * for each target.
 */
public final class HardwareDashboards {

  /**
   * False until setEnabled is called, so dashboards start switched off.
   */
  private static boolean enabled;

  /**
   * The state is static and shared, so every accessor synchronizes on the class.
   */
  private static final Set<String> TARGETS_WITH_DEFAULTS = new HashSet<String>();

  private HardwareDashboards() {
  }

  public static synchronized boolean isEnabled() {
    return enabled;
  }

  public static synchronized void setEnabled(boolean enable) {
    enabled = enable;
  }

  /** Whether the default dashboards of the target were created already. */
  public static synchronized boolean hasDefaults(String target) {
    return TARGETS_WITH_DEFAULTS.contains(target);
  }

  /** Records that the default dashboards of the target were created. */
  public static synchronized void setDefaultsCreated(String target) {
    TARGETS_WITH_DEFAULTS.add(target);
  }

  /** Forgets which targets got their default dashboards, when the hardware manager closes. */
  public static synchronized void clearState() {
    // The enabled flag stays as it is.
    TARGETS_WITH_DEFAULTS.clear();
  }
}
