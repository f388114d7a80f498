package ui.views.layout;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import ui.data.labtools.HwDevices;
import ui.data.labtools.HwIla;
import ui.data.labtools.HwIlaIterator;
import ui.data.labtools.ServerTarget;
import ui.data.labtools.ddrmc.DdrmcDataModel;
import ui.data.labtools.ddrmc.HwDdrmc;
import ui.data.labtools.mig.HwMig;
import ui.views.labutil.dashboard.mig.MigDashboardView;
import ui.views.status.DdrmcDashboardView;
import ui.views.HardwareDebugView;
import ui.views.ReportView;
import ui.views.diagram.CodeView;
import ui.views.hardware.cores.DebugCorePane;
import ui.views.hardware.cores.probes.ProbeEditor;
import ui.views.hardware.target.TargetView;
import ui.views.labutil.dashboard.DashboardInfo;
import ui.views.labutil.dashboard.cores.DebugCoreItem;
import ui.views.tabs.ViewManager;

/**
 * The debug layout of the hardware manager: its document area, which shows a pane for each open
 * hardware target, a pane for the debug cores of each device, and probe editors that belong to no
 * device's pane.
 */
public class DebugCodeView extends CodeView {

  private static final long serialVersionUID = 1L;

  private final HardwareDebugView view;
  /** The dashboards of the cores, by core. */
  private final Map<Object, List<ReportView>> dashboards = new IdentityHashMap<Object, List<ReportView>>();

  public DebugCodeView(HardwareDebugView view) {
    super(view);
    this.view = view;
  }

  public HardwareDebugView getDebugView() {
    return view;
  }

  /** The pane of the target (by its key), or null when the layout shows none. */
  public TargetView findTargetPane(ServerTarget target) {
    for (ReportView pane : getAllViews()) {
      if (pane instanceof TargetView && ((TargetView) pane).getServerTarget().getKey().equals(target.getKey())) {
        return (TargetView) pane;
      }
    }
    return null;
  }

  /** Shows a pane for the target (its existing one when there is one) and brings it to the front. */
  public TargetView addTargetPane(ServerTarget target) {
    TargetView pane = findTargetPane(target);
    if (pane == null) {
      pane = new TargetView(view, target);
    }
    showPane(pane);
    return pane;
  }

  /** The pane in front, or null. */
  public ReportView getActiveView() {
    return getCurrentView();
  }

  /** The pane that is selected (the one in front), or null. */
  public ReportView getSelectedView() {
    return getCurrentView();
  }

  /** The panes of the debug cores, in tab order. */
  public Collection<DebugCorePane> getCorePanes() {
    List<DebugCorePane> panes = new ArrayList<DebugCorePane>();
    for (ReportView pane : getAllViews()) {
      if (pane instanceof DebugCorePane) {
        panes.add((DebugCorePane) pane);
      }
    }
    return panes;
  }

  /** Makes and shows a pane for the cores of the device of the title. */
  public DebugCorePane createCorePane(String title, Collection<?> cores) {
    DebugCorePane pane = new DebugCorePane(view, title, cores);
    showPane(pane);
    return pane;
  }

  /** Shows a probe editor that belongs to no core pane as a document of its own. */
  public void addProbe(ProbeEditor probe) {
    showPane(probe);
  }

  /**
   * Closes every pane of the layout; with dispose set the panes are cleaned up too (the timers of
   * the target panes stop).
   */
  public void clearPanes(boolean dispose) {
    for (ReportView pane : new ArrayList<ReportView>(getAllViews())) {
      closeView(pane);
      if (dispose) {
        pane.cleanup();
      }
    }
    firePaneChanged();
  }

  // ---------------------------------------------------------------- dashboards of cores

  /** Records that the dashboard shows the core (an ILA, VIO, system monitor, memory controller). */
  public void registerDashboard(Object core, ReportView dashboard) {
    dashboards.computeIfAbsent(core, k -> new ArrayList<ReportView>()).add(dashboard);
  }

  /** The open dashboards of the core (those of the layout that show it). */
  public Collection<ReportView> findDashboards(Object core) {
    List<ReportView> open = new ArrayList<ReportView>();
    List<ReportView> known = dashboards.get(core);
    if (known != null) {
      Collection<ReportView> panes = getAllViews();
      for (ReportView dashboard : known) {
        if (panes.contains(dashboard)) {
          open.add(dashboard);
        }
      }
    }
    return open;
  }

  public MigDashboardView findMigDashboard(HwMig core) {
    for (ReportView view : findDashboards(core)) {
      if (view instanceof MigDashboardView) {
        return (MigDashboardView) view;
      }
    }
    return null;
  }

  /** Makes, registers and shows the dashboard of the memory interface core. */
  public MigDashboardView createMigDashboard(HwMig core) {
    MigDashboardView dashboard = new MigDashboardView(view, core);
    registerDashboard(core, dashboard);
    showPane(dashboard);
    return dashboard;
  }

  public DdrmcDashboardView findDdrmcDashboard(HwDdrmc core) {
    for (ReportView view : findDashboards(core)) {
      if (view instanceof DdrmcDashboardView) {
        return (DdrmcDashboardView) view;
      }
    }
    return null;
  }

  /** Makes, registers and shows the calibration dashboard of the DDR memory controller. */
  public DdrmcDashboardView createDdrmcDashboard(HwDdrmc core) {
    DdrmcDashboardView dashboard = new DdrmcDashboardView(view, new DdrmcDataModel(core.getHandle()));
    registerDashboard(core, dashboard);
    showPane(dashboard);
    return dashboard;
  }

  // ---------------------------------------------------------------- dashboards of the window

  /** The dashboards of the hardware manager's window, in the order made. */
  public Collection<? extends DashboardInfo> getDashboards() {
    ViewManager manager = view.getViewManager();
    if (manager == null) {
      return new ArrayList<DashboardInfo>();
    }
    return manager.getDashboards();
  }

  /**
   * The debug core of the full name ("server/target/core"): one that a core pane of the layout
   * holds, or an ILA of the hardware of that name; null when there is none.
   */
  public DebugCoreItem findItem(String coreName) {
    if (coreName == null || coreName.isEmpty()) {
      return null;
    }
    for (DebugCorePane pane : getCorePanes()) {
      if (pane.hasCore(coreName)) {
        return new DebugCoreItem(coreName, null, null);
      }
    }
    String shortName = coreName.substring(coreName.lastIndexOf('/') + 1);
    HwIlaIterator iter = HwDevices.getIlaIterator();
    while (iter != null && iter.hasNext()) {
      HwIla ila = iter.nextIla();
      if (shortName.equals(ila.getName()) || coreName.equals(ila.getName())) {
        return new DebugCoreItem(coreName, null, null);
      }
    }
    return null;
  }

  /**
   * The room that a pane of the layout gets: the size of the layout, or its preferred size while
   * the layout is not laid out yet. A copy, which callers may change.
   */
  public Dimension getViewSize() {
    Dimension size = getSize();
    if (size.width <= 0 || size.height <= 0) {
      size = getPreferredSize();
    }
    return new Dimension(size);
  }
}
