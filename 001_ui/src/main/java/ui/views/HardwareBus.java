package ui.views;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import ui.data.prefs.DataObject;
import ui.views.hardware.dashboard.Dashboard;
import ui.views.labutil.DebugView;
import ui.views.labutil.dashboard.DashboardInfo;
import ui.views.tabs.ViewManager;

/**
 * The hardware bus of a project view of the hardware manager: the signals chosen in the view's
 * waveforms are posted through it to the debug cores (its debug view's signal bus), and the data
 * sources of the system monitors in use are kept on it by their device, so that a view knows which
 * dashboards still show a source before it stops it.
 */
public class HardwareBus {

  private final ProjectView view;

  /** The data source in use for each device, in the order put. */
  private final Map<Object, Object> sources = new LinkedHashMap<Object, Object>();

  public HardwareBus(ProjectView view) {
    this.view = view;
  }

  /** Posts the signals (from the source) to the debug cores of the view's debug view. */
  public void post(Collection<?> signals, Object source) {
    DebugView debugView = view.getDebugView();
    // Without a debug view, the signals are dropped.
    if (debugView != null) {
      debugView.getBus().post(signals, source);
    }
  }

  /** Keeps the data source in use for the device (a source put again for a device replaces the old one). */
  public void put(Object device, Object source) {
    // Replacing a device's source keeps the device's first place in the order.
    sources.put(device, source);
  }

  /** The data source in use for the device, or null. */
  public Object get(Object device) {
    return sources.get(device);
  }

  /**
   * The dashboards of the view's window that show a core of the device that the source was put
   * for: a dashboard names its cores by their full names (server/target/core), so a core of the
   * device has the device's name among the parts of its name.
   */
  public Collection<DashboardInfo> getDashboards(Object source) {
    ArrayList<DashboardInfo> found = new ArrayList<DashboardInfo>();
    // No workspace, no view manager or a null source gives an empty list, never null.
    ViewManager manager = view.getWorkspace() != null ? view.getViewManager() : null;
    if (manager == null || source == null) {
      return found;
    }
    for (Map.Entry<Object, Object> entry : sources.entrySet()) {
      // One source may serve several devices. Every device put with it is checked.
      if (!source.equals(entry.getValue())) {
        continue;
      }
      String deviceName = nameOf(entry.getKey());
      for (Dashboard dashboard : manager.getDashboards()) {
        // A dashboard is listed once, even when it shows several devices of the source.
        if (!found.contains(dashboard) && showsDevice(dashboard, deviceName)) {
          found.add(dashboard);
        }
      }
    }
    return found;
  }

  private static boolean showsDevice(DashboardInfo dashboard, String deviceName) {
    if (deviceName == null) {
      return false;
    }
    for (String coreName : dashboard.getCoreNames()) {
      // Example: "srv/dev0/core1" splits into srv, dev0 and core1, so device dev0 matches. A match
      // must be a whole part, not a substring.
      if (Arrays.asList(coreName.split("/")).contains(deviceName)) {
        return true;
      }
    }
    return false;
  }

  private static String nameOf(Object device) {
    if (device instanceof DataObject) {
      return ((DataObject) device).getName();
    }
    // A device that is not a DataObject is named by its toString.
    return device != null ? device.toString() : null;
  }
}
