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
import ui.data.prefs.DataObject;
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
import ui.views.tabs.FlowNavigator;
import ui.views.tabs.ViewManager;
import ui.views.waveform.WaveformView;

/**
 * The debug layout of the hardware manager: its document area, which shows a pane for each open
 * hardware target, a pane for the debug cores of each device, and probe editors that belong to no
 * device's pane. It is the flow navigator of the hardware manager's view: its documents are its
 * panes and dashboards; it has no steps of a flow and opens no source files.
 */
public class DebugCodeView extends CodeView implements FlowNavigator {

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
      // Matched by key, not by object, so a new ServerTarget for the same target finds the pane
      // that already exists.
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

  /** The target pane in front, or null when the pane in front is none. */
  public ReportView getActiveView() {
    // Core panes, dashboards and probe editors in front give null.
    return (getCurrentView() instanceof TargetView) ? getCurrentView() : null;
  }

  /** The target pane that is selected (the one in front), or null. */
  public ReportView getSelectedView() {
    return getActiveView();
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
    // Loops over a copy because closeView changes the pane list. Each pane is closed before it is
    // cleaned up.
    for (ReportView pane : new ArrayList<ReportView>(getAllViews())) {
      closeView(pane);
      if (dispose) {
        pane.cleanup();
      }
    }
    // One notice after all panes are closed, not one per pane.
    firePaneChanged();
  }

  // ---------------------------------------------------------------- dashboards of cores

  /** Records that the dashboard shows the core (an ILA, VIO, system monitor, memory controller). */
  public void registerDashboard(Object core, ReportView dashboard) {
    // Registering the same dashboard twice lists it twice.
    dashboards.computeIfAbsent(core, k -> new ArrayList<ReportView>()).add(dashboard);
  }

  /** The open dashboards of the core (those of the layout that show it, and the window's dashboards that show it). */
  public Collection<ReportView> findDashboards(Object core) {
    List<ReportView> open = new ArrayList<ReportView>();
    List<ReportView> known = dashboards.get(core);
    if (known != null) {
      Collection<ReportView> panes = getAllViews();
      for (ReportView dashboard : known) {
        // Only dashboards that are still panes of the layout count; closed ones are skipped.
        if (panes.contains(dashboard)) {
          open.add(dashboard);
        }
      }
    }
    ViewManager manager = view.getViewManager();
    // The window's dashboards are looked up only for cores that are DataObjects.
    if (manager != null && core instanceof DataObject) {
      open.addAll(manager.findDashboards((DataObject) core));
    }
    return open;
  }

  /** Brings the pane to the front: a document of the layout, else a dashboard of the window in its own frame. */
  @Override
  public void activateView(ReportView pane) {
    // A pane that is not a document of the layout is handed to the window's view manager. Without
    // a manager, the layout's own activation is used.
    if (getDocumentComponent(pane) == null && view.getViewManager() != null) {
      view.getViewManager().activateView(pane);
    } else {
      super.activateView(pane);
    }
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
    // The short name is the part after the last '/'. "srv/tgt/ila_1" gives "ila_1"; a name with no
    // '/' gives itself, since lastIndexOf returns -1.
    String shortName = coreName.substring(coreName.lastIndexOf('/') + 1);
    HwIlaIterator iter = HwDevices.getIlaIterator();
    while (iter != null && iter.hasNext()) {
      HwIla ila = iter.nextIla();
      if (shortName.equals(ila.getName()) || coreName.equals(ila.getName())) {
        // The item carries only the full name; its other two fields are null.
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
    // Before the first layout the size is 0 x 0, so the preferred size stands in.
    if (size.width <= 0 || size.height <= 0) {
      size = getPreferredSize();
    }
    // A new Dimension, so the caller's changes never reach this component's size.
    return new Dimension(size);
  }

  // ---------------------------------------------------------------- the flow navigator of the view

  /** The code views among the panes (the layout opens none itself). */
  @Override
  public ArrayList<ui.views.codeview.CodeView> getCodeViews() {
    ArrayList<ui.views.codeview.CodeView> views = new ArrayList<ui.views.codeview.CodeView>();
    for (ReportView pane : getAllViews()) {
      if (pane instanceof ui.views.codeview.CodeView) {
        views.add((ui.views.codeview.CodeView) pane);
      }
    }
    return views;
  }

  @Override
  public ArrayList<ui.views.codeview.CodeView> getViewDocuments() {
    return getCodeViews();
  }

  @Override
  public ArrayList<ui.views.codeview.CodeView> getOpenCodeViews() {
    return getCodeViews();
  }

  @Override
  public void showCodeView(ui.views.codeview.CodeView view) {
    showPane(view);
  }

  @Override
  public void removeWaveform(WaveformView waveform, boolean save) {
    closeView(waveform);
  }

  @Override
  public ArrayList<WaveformView> getWaveformViews() {
    return getWaveforms();
  }

  @Override
  public WaveformView findWaveformView(long waveformId, long simulationId) {
    // Both ids must match; a waveform of the same id from another simulation is not returned.
    for (WaveformView waveform : getWaveforms()) {
      if (waveform.waveformId == waveformId && waveform.modelId == simulationId) {
        return waveform;
      }
    }
    return null;
  }

  @Override
  public boolean hasActiveViewWithMode() {
    return false;
  }

  @Override
  public boolean hasFlowContext() {
    return false;
  }

  @Override
  public void clearFlowContext() {
  }

  /** The layout has no steps of a flow. */
  @Override
  public javax.swing.tree.DefaultMutableTreeNode getFlow() {
    // Null means there is no flow; findNode likewise finds no step.
    return null;
  }

  @Override
  public void createFlow() {
  }

  @Override
  public void showDefaultFlow() {
  }

  @Override
  public void showDefaultFlowFull() {
  }

  @Override
  public void rebuildFlowNavigator() {
  }

  @Override
  public javax.swing.tree.DefaultMutableTreeNode findNode(String name) {
    return null;
  }

  @Override
  public void selectStep(String name) {
  }

  @Override
  public boolean isFlowNavigatorReady() {
    // Always ready, since there is no flow to build.
    return true;
  }

  @Override
  public void onFlowActivated() {
  }

  @Override
  public void expandFlowNavigator() {
  }

  @Override
  public void collapseFlowNavigator() {
  }

  @Override
  public Dimension getFlowPreferredSize() {
    return getViewSize();
  }

  /** Every pane and dashboard of the layout. */
  @Override
  public Collection<ReportView> getFlowViews() {
    return getAllViews();
  }

  @Override
  public void display(ReportView view) {
    showPane(view);
  }

  @Override
  public ui.views.codeview.CodeView openCodeView(java.io.File file, boolean show, boolean activate, int line,
      boolean editable) {
    // A code view always opens in the current tab, and it is brought to the front only when it is
    // shown as well.
    return openFile(file, false, show && activate, line, editable);
  }

  @Override
  public ui.views.codeview.CodeView openFile(java.io.File file, boolean newTab, int line) {
    return openFile(file, newTab, true, line, true);
  }

  @Override
  public ui.views.codeview.CodeView openFile(java.io.File file, boolean newTab, boolean activate, boolean editable,
      Object findText, Object findRange, int line, boolean readOnlyWarning) {
    // A read-only warning opens the file as not editable; the find text and find range are
    // ignored.
    return openFile(file, newTab, activate, line, editable && !readOnlyWarning);
  }

  @Override
  public ui.views.codeview.CodeView openFile(java.io.File file, boolean newTab) {
    return openFile(file, newTab, true, 0, true);
  }

  @Override
  public ui.views.codeview.CodeView openFile(java.io.File file, Object findText) {
    // The find text is ignored; the file opens in the current tab.
    return openFile(file, false);
  }

  /** The panes may always close: the layout holds no edited files. */
  @Override
  public boolean canClose() {
    return true;
  }
}
