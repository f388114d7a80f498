package ui.views.catalog;

import ui.data.coregen.IpCoreRef;
import ui.data.coregen.IpFilter;

/**
 * Helps the IP catalog tell why an IP cannot be used with the project.
 */
public final class CatalogHelper {

  private CatalogHelper() {
  }

  /**
   * Why the IP does not pass the project's filter (the part, the language, the simulator), or an
   * empty text when it does.
   */
  public static String getFilterError(IpCoreRef ip, IpFilter filter) {
    // The checks run in this order, so only the first failing reason is given.
    if (ip == null) {
      return "No IP is selected.";
    }
    if (!ip.isValid()) {
      return "IP '" + ip.getDisplayName() + "' is not valid.";
    }
    // A null filter skips the part check.
    if (filter != null && !ip.matches(filter, false)) {
      return "IP '" + ip.getDisplayName() + "' is not supported by the project's part.";
    }
    if (!ip.isSupported()) {
      return "IP '" + ip.getDisplayName() + "' is not supported.";
    }
    // An empty text means the IP passes every check.
    return "";
  }
}
