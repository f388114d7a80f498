package ui.views.fededitor;

import java.util.HashSet;
import java.util.Set;

import ui.data.device.site.DeviceSite;

/**
 * The sites whose records an editor is loading now: a change that the design reports for such a
 * site is the load's own, and the editor does not act on it.
 */
public class SiteLoader {

  private final Set<DeviceSite> loading = new HashSet<>();

  /**
   * Being a set, a second begin for the same site is undone by a single end.
   */
  public synchronized void begin(DeviceSite site) {
    loading.add(site);
  }

  public synchronized void end(DeviceSite site) {
    loading.remove(site);
  }

  public synchronized boolean isLoading(DeviceSite site) {
    return loading.contains(site);
  }
}
