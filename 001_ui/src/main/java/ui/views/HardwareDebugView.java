/*
 * Acts as the project view of the hardware manager. The constructor registers the view, enables
 * dashboards, and listens for waveform popup events and for three hardware events; after each of
 * those events the banner is rebuilt, the Hardware view is shown, the stage is named after the
 * current target and, once per target name, default dashboards are made. The banner items come
 * from the state of the current target view, which getHardwareTarget rebuilds whenever the current
 * target's handle changes. onTick places a probe editor into a matching core pane of the debug
 * layout, making a pane when needed. cleanup removes the waveform listener and clears the
 * dashboard, target and column state.
 */
package ui.views;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.tcl.TargetActions;
import ui.board.BoardState;
import ui.data.common.AppMode;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabPrefs;
import ui.data.labtools.LabTools;
import ui.data.labtools.ServerTarget;
import ui.data.labtools.TargetInfo;
import ui.data.labtools.TargetIterator;
import ui.data.labtools.TargetRef;
import ui.data.labtools.settings.DebugSettings;
import ui.data.labtools.settings.IpColumn;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.ClusterEventListener;
import ui.project.Project;
import ui.project.Project2;
import ui.strings.UiStrings;
import ui.utils.collections.tuples.Pair;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.actions.hardware.AddNonEllarelDeviceToSvfTargetAction;
import ui.views.actions.AddEllarelDeviceToSvfTargetAction;
import ui.views.actions.hardware.CloseHardwareDashboardsAction;
import ui.views.actions.hardware.CreateHardwareDashboardsAction;
import ui.views.actions.CreateSvfTargetAction;
import ui.views.actions.hardware.CreateUserDefinedProbeAction;
import ui.views.actions.hardware.DashboardLayouts;
import ui.views.actions.hardware.DefaultHardwareDashboardsAction;
import ui.views.actions.ExportILADataAction;
import ui.views.actions.hardware.HardwareDashboards;
import ui.views.actions.ImportILADataAction;
import ui.views.actions.NewHardwareDashboardAction;
import ui.views.actions.OpenHardwareDashboardAction;
import ui.views.actions.hardware.ResetHardwareDashboardsAction;
import ui.views.actions.SaveHardwareDashboardAction;
import ui.views.actions.select.SelectAreaAction;
import ui.views.actions.zoom.fit.AutoFitSelectionAction;
import ui.views.actions.zoom.fit.FitSelectionAction;
import ui.views.actions.zoom.scale.ZoomFitAction;
import ui.views.actions.zoom.scale.ZoomInAction;
import ui.views.actions.zoom.scale.ZoomOutAction;
import ui.views.labutil.HardwareView;
import ui.views.hardware.ProbesView;
import ui.views.hardware.cores.DebugCorePane;
import ui.views.hardware.cores.probes.ProbeDataSource;
import ui.views.hardware.cores.probes.ProbeEditor;
import ui.views.hardware.cores.probes.WaveformPopup;
import ui.views.hardware.sio.SioLinksView;
import ui.views.hardware.sio.SioScansView;
import ui.views.hardware.target.TargetView;
import ui.views.diagram.CodeView;
import ui.views.layout.DebugCodeView;
import ui.views.tabs.ViewPaneHost;
import ui.views.gettingstarted.BannerPanel;
import ui.views.waveform.WaveformView;
import ui.views.waveform.shared.WaveformHelper;

public class HardwareDebugView extends ProjectView
{
  /**
   * Filled by OpenHardwareTargetAction each time it builds its menu; cleared and set to null in
   * cleanup.
   */
  Collection<ServerTarget> availableTargets;
  public static final String UNCONNECTED_TITLE = "unconnected";

  /**
   * Kept so that cleanup can remove the same listener instance that the constructor added.
   */
  private ClusterEventListener waveformListener;

  public HardwareDebugView(ProjectWindow projectWindow, Project2 projectRef, Project project)
  {
    super(projectWindow, projectRef, project);
    setTitle(UNCONNECTED_TITLE);
    projectWindow.getViews().register(this);
    HardwareDashboards.setEnabled(true);
    // The listener forwards only the events whose waveform view is hosted by this view.
    WaveformHelper.addListener(waveformListener = new WaveformPopupListener(this));
    // The view is registered once for each event type with the same 0L argument; onCommand drops
    // any notification whose type is not in HARDWARE_EVENTS.
    for (ConfigEventType type : HARDWARE_EVENTS)
    {
      ConfigRegistry.getInstance().addListener(type, 0L, this);
    }
  }

  /** The events of the hardware after which the banner and the dashboards are shown anew. */
  private static final ConfigEventType[] HARDWARE_EVENTS = {ConfigEventType.HW_DEVICE_UPDATE,
    ConfigEventType.HW_TARGET_CLOSE, ConfigEventType.HW_SERVER_CLOSE};

  @Override
  public boolean isHardwareView()
  {
    return true;
  }

  @Override
  protected void onOpen()
  {
    super.onOpen();
  }

  /** The views of the hardware manager: those of every project view, its Hardware and its Probes views. */
  @Override
  protected void createViews()
  {
    super.createViews();
    addView(ViewType.HARDWARE, new HardwareView(this));
    addView(ViewType.PROBES, new ProbesView(this, false));
  }

  /** The hardware manager comes to the front with its Hardware view open. */
  @Override
  public void onActivate()
  {
    // The Hardware view may have been closed, so it is made again here; showHardwareView would
    // otherwise find nothing to show.
    if (getHardwareView() == null)
    {
      addView(ViewType.HARDWARE, new HardwareView(this));
    }
    super.onActivate();
    // This runs after the base activation, once the workspace and view manager the check needs are
    // in place.
    showHardwareView();
  }

  /**
   * Shows the Hardware view once it lists a target: the layout hides it while it is empty (no
   * target known), so a connection to a hardware server brings it up.
   */
  private void showHardwareView()
  {
    HardwareView view = getHardwareView();
    // The call does nothing while the view lists no target or while the workspace or view manager
    // does not exist yet.
    if (view == null || view.isEmpty() || getWorkspace() == null || getViewManager() == null)
    {
      return;
    }
    com.jidesoft.docking.DockableFrame frame = view.getDockableFrame();
    // A view with no dockable frame is treated like a hidden one and is shown through the view
    // manager.
    if (frame == null || frame.isHidden())
    {
      getViewManager().showView(ViewType.HARDWARE, true);
    }
  }

  /**
   * After a change of the hardware the banner is shown anew; the default dashboards of the
   * current target are made once its debug cores are known, and the dashboards show the cores
   * again.
   */
  @Override
  public void onCommand(ConfigNotification message)
  {
    // Events of other types, and any event that arrives after the view is dead, are ignored.
    if (!java.util.Arrays.asList(HARDWARE_EVENTS).contains(message.getEventType()) || isDead())
    {
      return;
    }
    setupBanner();
    showHardwareView();
    ui.data.labtools.HwTarget target = ui.data.labtools.HwDevices.getCurrentTarget();
    // the stage's header names the current target
    getProjectHolder().setName(target != null ? target.getName() : null);
    if (getViews() != null)
    {
      getViews().getStageEntry(ui.views.workspace.DesignStage.PROGRAM_DEBUG).refreshBanner();
    }
    // The defaults are made only when there is a current target, it has at least one ILA core or
    // any VIO, and no defaults have been recorded for its name.
    if (target != null && (ui.data.labtools.LabToolsUtils.getIlaCoreCount() > 0
        || !ui.data.labtools.HwDevices.getVios().isEmpty())
        && !HardwareDashboards.hasDefaults(target.getName()))
    {
      // the default dashboards of the target, once: one for each of its debug cores
      HardwareDashboards.setDefaultsCreated(target.getName());
      // Each pair gives the name of a dashboard and the strings it is made with.
      for (Pair<String, Collection<String>> item : ui.views.labutil.dashboard.DashboardInfo.loadAll(null))
      {
        getViewManager().createDashboard(item.getFirst(), item.getSecond()).open();
      }
    }
    // The open dashboards are refreshed on every accepted event, not only when defaults were made.
    ui.views.labutil.dashboard.DashboardInfo.refreshDashboards(this);
  }

  /**
   * Shows the data that display_hw_ila_data names in the waveform of its core: in the dashboards
   * that show the core, else in a new dashboard of the core; data read from a file in a dashboard
   * of its own.
   */
  @Override
  protected void openWaveform(long dataHandle)
  {
    ui.data.labtools.IlaData data = new ui.data.labtools.IlaData(dataHandle);
    ui.data.labtools.HwIla ila = data.getIla();
    ui.views.tabs.ViewManager manager = getViewManager();
    // Without a view manager no dashboard can be made, so the data is not shown.
    if (manager == null)
    {
      return;
    }
    if (ila == null)
    {
      // data read from a file, of no core of the hardware: a dashboard of its own
      ui.views.hardware.dashboard.Dashboard dashboard = (ui.views.hardware.dashboard.Dashboard) manager.createDashboard(
        data.getName(), java.util.Collections.<String>emptyList());
      dashboard.showData(data);
      dashboard.open();
      return;
    }
    ui.views.hardware.dashboard.Dashboard shown = null;
    // Every dashboard of the core is refreshed and offered the data; when several accept it, only
    // the last one is kept to be opened.
    for (ui.views.hardware.dashboard.Dashboard dashboard : manager.getDashboards(ila))
    {
      dashboard.refresh();
      if (dashboard.showData(data))
      {
        shown = dashboard;
      }
    }
    if (shown == null)
    {
      // No dashboard took the data, so one is made named after the core, with the single string
      // "target/core", e.g. "t1/hw_ila_1" for core "hw_ila_1" on target "t1".
      ui.data.labtools.HwTarget target = ila.getDevice().getTarget();
      shown = (ui.views.hardware.dashboard.Dashboard) manager.createDashboard(ila.getName(),
        java.util.Collections.singletonList(target.getName() + "/" + ila.getName()));
      shown.refresh();
      shown.showData(data);
    }
    shown.open();
  }

  public void openProbesView()
  {
    showView(ViewType.PROBES, new ProbesView(this, false));
  }

  public void openHardwareView()
  {
    showView(ViewType.HARDWARE, new HardwareView(this));
  }
  public void openSioLinksView()
  {
    showView(ViewType.HARDWARE_SIO_LINKS, new SioLinksView(this));
  }

  public void openSioScansView()
  {
    showView(ViewType.HARDWARE_SIO_SCANS, new SioScansView(this));
  }

  @Override
  public boolean isVisibleInMenu()
  {
    return true;
  }

  /**
   * The hardware manager docks its dashboards: the menus of its hardware (Program Device, Add
   * Configuration Memory Device, Open Recent Target, Dashboard) show while it is in front.
   */
  @Override
  public boolean supportsDocking()
  {
    return true;
  }

  public void setTitle(String title)
  {
    // setName sets the label's component name, not the text it displays.
    getTitleLabel().setName(title);
  }

  @Override
  public boolean isStale()
  {
    // Because && binds tighter than ||, an open serial I/O layout alone makes the view stale.
    // Otherwise the view is stale when its target is not open, has no debug cores, or has no
    // serial I/O links. getHardwareTarget builds a view when none exists, so its null check does
    // not decide the result.
    return getHardwareTarget() != null && (!getHardwareTarget().isTargetOpen() ||
                                           getHardwareTarget().hasNoDebugCores() || IpColumn.noSerialIoLinks()) || isSerialIoOpen(this);
  }

  /**
   * Stops the refresh of whichever of the two serial I/O views exist; either may be absent.
   */
  private void stopTimers()
  {
    SioLinksView sioLinks = getSioLinksView();
    SioScansView sioScans = getSioScansView();

    if (sioLinks != null) {
      sioLinks.stopRefresh();
    }

    if (sioScans != null) {
      sioScans.stopRefresh();
    }
  }

  @Override
  public void addBannerItems(
    AbstractList<BannerItem> items)
  {
    int x = 0;
    // Lab tools count as available only while the target is open, so the three open-target
    // branches below are only taken when both hold.
    boolean isLabToolsAvailable = (getHardwareTarget().isTargetOpen() && LabTools.isAvailable());
    if (!getHardwareTarget().isTargetOpen())
    {
      items.add(new BannerItem("No hardware target is open.".trim(), UiStrings.ProgramDebugTab_NO_HARDWARE_TARGET_OPEN));
      items.add(new BannerItem("Open target", new OpenHardwareTargetAction(this), UiStrings.ProgramDebugTab_OPEN_TARGET));

      // no target is open, so stop the serial I/O views
      stopTimers();
    }
    else {
      if (getHardwareTarget().hasNoDebugCores() && isLabToolsAvailable) {
        items.add(new BannerItem("There are no debug cores.".trim(), UiStrings.ProgramDebugTab_THERE_NO_DEBUG_CORES));

        ArrayList deviceList = LabTools.getProgrammableDevices();
        // The Program device item is offered only when at least one programmable device is listed.
        if (deviceList != null && deviceList.size() > 0)
          items.add(new BannerItem("Program device", new ProgramDeviceAction(this, deviceList), UiStrings.ProgramDebugTab_PROGRAM_DEVICE));
        items.add(new BannerItem("Refresh device", new RefreshDeviceAction(this), UiStrings.ProgramDebugTab_REFRESH_DEVICE));
        stopTimers();
      } else if (IpColumn.noSerialIoLinks() && isLabToolsAvailable) {

        // x is 0 here, so the message goes in at index 0, ahead of any items already in the list,
        // and x becomes 1. The following items take the next indices: with auto-detect the three
        // items sit at 0, 1 and 2, without it at 0 and 1.
        if (x++ == 0) {
          items.add(x - 1, new BannerItem("There are no serial I/O links.".trim(), UiStrings.ProgramDebugTab_THERE_NO_SERIAL_IO_LINKS));
        }

        if (IpColumn.canAutoDetect()) {
          items.add(x++, new BannerItem("Auto-detect links",  new AutoDetectSioLinksAction(this), UiStrings.ProgramDebugTab_AUTO_DETECT_LINKS));
        }
        items.add(x++, new BannerItem("Create links",  new CreateLinksAction(this), UiStrings.ProgramDebugTab_CREATE_LINKS));
        stopTimers();
      } else if (isSerialIoOpen(this) && isLabToolsAvailable) {
        items.add(new BannerItem("A window for debug cores is not open.".trim(), UiStrings.ProgramDebugTab_WINDOW_FOR_DEBUG_CORES_NOT_OPEN));

        if (hasSerialIoLayout(this)) {

          // The item that opens the serial I/O analyzer layout is left out when that layout is
          // already the current one.
          if (!getSerialIoLayoutName().equals(DataItem.SERIAL_IO_LAYOUT))
          {
            items.add(new BannerItem("Open Serial I/O Analyzer layout", new OpenSerialIoAnalyzerAction(this), UiStrings.ProgramDebugTab_OPEN_SERIAL_IO_ANALYZER_LAYOUT));
          }
          items.add(new BannerItem("Open Serial I/O windows in current layout", new OpenSerialIoWindowsAction(this), UiStrings.ProgramDebugTab_OPEN_SERIAL_IO_WINDOWS_IN_CURRENT_LAYOUT));
        }
      }
    }
  }

  @Override
  protected CodeView createCodeView()
  {
    return new DebugCodeView(this);
  }

  public DebugCodeView getDebugLayout()
  {
    // The code view comes from createCodeView, which makes a DebugCodeView. getCodeView is
    // overridden to call this method, so the cast reads the base getter directly.
    return (DebugCodeView)super.getCodeView();
  }

  @Override
  protected void initActions()
  {
    super.initActions();
    bindCommand(CommandId.OPEN_HARDWARE_DASHBOARD, new OpenHardwareDashboardAction(this));
    bindCommand(CommandId.NEW_HARDWARE_DASHBOARD, new NewHardwareDashboardAction(this));
    bindCommand(CommandId.CREATE_HARDWARE_DASHBOARDS, new CreateHardwareDashboardsAction(this));
    bindCommand(CommandId.DEFAULT_HARDWARE_DASHBOARDS, new DefaultHardwareDashboardsAction(this));
    bindCommand(CommandId.RESET_HARDWARE_DASHBOARDS, new ResetHardwareDashboardsAction(this));
    bindCommand(CommandId.CLOSE_HARDWARE_DASHBOARDS, new CloseHardwareDashboardsAction(this));
    bindCommand(CommandId.SAVE_HARDWARE_DASHBOARD, new SaveHardwareDashboardAction(this));
    bindCommand(CommandId.EXPORT_ILA_DATA, new ExportILADataAction(this));
    bindCommand(CommandId.IMPORT_ILA_DATA, new ImportILADataAction(this));
    bindCommand(CommandId.CREATE_USER_DEFINED_DEBUG_PROBE, new CreateUserDefinedProbeAction(this));
    bindCommand(CommandId.CREATE_SVF_TARGET, new CreateSvfTargetAction(this));
    bindCommand(CommandId.ADD_ELLAREL_DEVICE_TO_SVF, new AddEllarelDeviceToSvfTargetAction(this));
    bindCommand(CommandId.ADD_NON_ELLAREL_DEVICE_TO_SVF, new AddNonEllarelDeviceToSvfTargetAction(this));
    // This command is bound to a second CreateSvfTargetAction, separate from the one bound to
    // CREATE_SVF_TARGET.
    bindCommand(CommandId.ADD_SELECCTED_DEVICE_TO_SVF, new CreateSvfTargetAction(this));


    bindCommand(CommandId.ZOOM_IN, new ZoomInAction(this));
    bindCommand(CommandId.ZOOM_OUT, new ZoomOutAction(this));
    bindCommand(CommandId.ZOOM_FIT, new ZoomFitAction(this));
    bindCommand(CommandId.FIT_SELECTION, new FitSelectionAction(this));
    bindCommand(CommandId.AUTO_FIT_SELECTION, new AutoFitSelectionAction(this));
    bindCommand(CommandId.SELECT_AREA, new SelectAreaAction(this));
  }

  /** The banner of the view, made when it is first shown. */
  private BannerPanel banner;

  @Override
  public void setupBanner()
  {
    // The banner panel is made once, on the first call; every call shows the banner items current
    // at that moment.
    if (banner == null)
    {
      banner = new BannerPanel(getViews());
    }
    banner.show(getBannerItems());
  }

  @Override
  public void onLoad()
  {
    super.onLoad();

    for (ServerTarget target : LabTools.getOpenTargets())
    {
      // Only open targets that are active and open and have no pane in the debug layout get a
      // pane, so calling this again adds no duplicates.
      if (target.isActive() && target.isOpen() && getDebugLayout().findTargetPane(target) == null)
      {
        getDebugLayout().addTargetPane(target);
      }
    }
  }

  public boolean ensureTargetOpen()
  {
    // The result stays true when there is no active view or its target is already open.
    boolean result = true;
    TargetView view = (TargetView)getDebugLayout().getActiveView();
    if (view != null && !view.getTarget().isOpen())
    {
      ArrayList<ServerTarget> targets = LabTools.getOpenTargets();
      // In server mode, or when no other target is open, the user is asked only whether to open
      // this target.
      if (AppMode.isServerMode() || targets.size() == 0)
      {
        int response = CustomOptionPane.showTypedDialog(
          view,
          "'" + view.getTitle() + "' is not open. Ok to open target?",
          "Open Target",
          JOptionPane.OK_CANCEL_OPTION,
          JOptionPane.QUESTION_MESSAGE);
        // A response of 0 is the OK choice of an OK_CANCEL_OPTION dialog; any other response makes
        // the method return false without opening.
        if (response == 0)
        {
          result = true;
          TargetActions.openTarget(view.getTarget().getKey());
        }
        else
        {
          result = false;
        }
      }
      else if (targets.size() > 0)
      {
        int response = CustomOptionPane.showTypedDialog(
          view,
          "'" + view.getTitle() +"' is not open. OK to close a previously open target and then open '" +
          view.getTitle() + "''?",
          "Open Target",
          JOptionPane.OK_CANCEL_OPTION,
          JOptionPane.QUESTION_MESSAGE);
        if (response == 0)
        {
          result = true;
          // After confirmation every open target is closed before the view's target is opened.
          for (ServerTarget serverTarget : targets)
          {
            TargetActions.closeTarget(serverTarget.getKey());
          }
          TargetActions.openTarget(view.getTarget().getKey());
        }
        else
        {
          result = false;
        }
      }
    }
    return result;
  }
  
  public void shutdownTimers() {
  	
  	// Sets the shutdown flag of the three classes before stopping the target view's timer and the
  	// serial I/O links view's timer.
  	DebugSettings.setShutdown(true);
  	LabPrefs.setShutdown(true);
  	LabTools.setShutdown(true);
  	if (getHardwareTarget() != null) {
  	  getHardwareTarget().stopTimer();
  	}
  	if (this.getSioLinksView() != null) {
  	  this.getSioLinksView().stopTimer();
  	}
  }

  private void addMenuItems(JPopupMenu menu)
  {
  }

  private void configureToolbar(Toolbar toolbar, WaveformView waveformView)
  {
  }

  @Override
  protected void onTick(long now)
  {
    // The tick does nothing unless the views exist, this view's project is the current project and
    // this view is the current view.
    if (getViews() == null ||
       !project.equals(PlanAhead.getInstance().getCurrentProject())
       || getViews().getCurrentView() != this)
    {
      return;
    }

    ProbeEditor probe = new ProbeEditor(this, now, 0L);
    // The device name comes from the new editor's title and is used to find the target, the device
    // and the pane.
    String name = LabTools.toDeviceName(probe.getTitle());
    TargetRef targetId = project.getHardwareSession().getTargets().findTarget(name);
    ProbeTargetSelector targetSelector = new ProbeTargetSelector(this, targetId);

    // The selector and the data source are set only when the name matches a target of the hardware
    // session.
    if (targetId != null)
    {
      probe.setTargetSelector(targetSelector);

      // configure data source
      LabDevice device = LabTools.findDevice(name);

      ProbeDataSource dataSource = new ProbeDataSource(device);
      probe.setDataSource(dataSource);
    }

    boolean placed = false;
    DebugCodeView codeView = getDebugLayout();

    // First choice is the first core pane that holds a core of that name.
    for (DebugCorePane dconfig : codeView.getCorePanes())
    {
      if (dconfig.hasCore(name))
      {
        placed = true;
        dconfig.addProbe(probe, name);
        break;
      }
    }

    if (!placed)
    {
      // fall back to a pane whose title matches the device name
      for (DebugCorePane config : codeView.getCorePanes())
      {
        if (config.getTitle().equals(name))
        {
          placed = true;
          config.addProbe(probe, name);
          break;
        }
      }
    }

    if (!placed)
    {
      Pair cores;
      Collection<Object> devices = new ArrayList<>();
      LabDevice labtoolsDevice = LabTools.findDevice(name);

      if (labtoolsDevice != null)
      {
        // splitCoreName gives the pane's name and its collection of cores, which are used to make
        // a new pane for the probe.
        cores = DebugCorePane.splitCoreName(name);
        DebugCorePane pane = codeView.createCorePane((String) cores.getFirst(), (Collection) cores.getSecond());
        pane.addProbe(probe, name);
      }
      else
      {
        // It replaces the editor of the name that an earlier tick placed, as a core pane does.
        for (ReportView old : codeView.getAllViews())
        {
          if (old instanceof ProbeEditor && old.getTitle().equals(probe.getTitle()))
          {
            // The older editor is closed in the layout and then cleaned up, leaving one editor per
            // title.
            codeView.closeView(old);
            old.cleanup();
          }
        }
        getDebugLayout().addProbe(probe);
      }
    }
  }

  @Override
  public void onShow()
  {
    // The show is passed on only after createPaneHost has set a debug layout.
    if (debugLayout != null)
    {
      super.onShow();
    }
  }

  @Override
  public void onHide()
  {
    // As with onShow, the hide is passed on only once a debug layout exists.
    if (debugLayout != null)
    {
      super.onHide();
    }
  }

  public static void openTarget(String targetId, String targetUrl, String targetFullPartName, ArrayList<String> args, ArrayList<Pair<String, String>> targetParams, ProjectView view)
  {
    TargetInfo currentTarget = LabTools.getCurrentTarget();

    // mark the target with the given URL as active
    if (currentTarget != null)
    {
      // Nothing is marked active when there is no current target.
      if (AppMode.isServerMode())
      {
        // In server mode the registry is scanned, and only the first target whose URL matches is
        // marked active, with true.
        TargetIterator targets = LabTools.getTargetRegistry().targetIterator();
        while (targets.hasNext())
        {
          TargetInfo info2 = targets.nextTarget();
          if (info2.getUrl().equals(targetUrl))
          {
            TargetActions.setActive(info2.getHandle(), info2.getUrl().equals(targetUrl));
            break;
          }
        }
      }
      else
      {
        // Otherwise the current target is marked active exactly when its URL equals targetUrl.
        TargetActions.setActive(currentTarget.getHandle(), (currentTarget.getUrl().equals(targetUrl)));
      }
    }

    TargetActions.register(targetId, targetUrl, targetFullPartName, args);

    TargetActions.setParams(targetParams);

    // The board is taken from the URL before the server target is shown, then the dashboard layout
    // and the target actions are refreshed.
    BoardState.current.update(false, TargetInfo.parseBoard(targetUrl), false);
    BoardState.current.show(ServerTarget.create(targetId, TargetInfo.parseServer(targetUrl), targetFullPartName, args), true);
    DashboardLayouts.refreshLayout(view);
    TargetActions.refresh();
  }

  void showWaveformPopup(Component parent, WaveformView waveformView)
  {
    // create the waveform popup
    String name = LabTools.toDeviceName(waveformView.getTitle());
    LabDevice device = LabTools.findDevice(name);
    WaveformPopup link = new WaveformPopup(waveformView, this, device, false, true);
    link.setFocusable(true);
    link.setDefaultFocusComponent(link.getContent());

    Dimension size = waveformView.getSize2();
    if (size != null)
    {
      link.setPreferredWidth(size.width);
      link.setPreferredHeight(size.height);
    }

    Point screenPosition = waveformView.getScreenPosition();
    // With no stored position, a position is computed once and stored on the waveform view for
    // later popups.
    if (screenPosition == null)
    {
      Point contentContainerLocation = parent.isShowing() ? parent.getLocation() : waveformView.getLocation();
      // The point is moved right by the parent's width and down by half its height: a parent at
      // (10, 20) of size 100 by 40 gives (110, 40). getLocation returns a new Point, so this does
      // not move the component.
      contentContainerLocation.translate(parent.getWidth(), parent.getHeight() / 2);
      waveformView.setScreenPosition(contentContainerLocation);
      screenPosition = contentContainerLocation;
    }

    Point defaultLocation = waveformView.getLocationOnScreen();
    // The stored position is offset by the waveform view's location on screen.
    link.showAt(screenPosition.x + defaultLocation.x, screenPosition.y + defaultLocation.y);
  }

  public static boolean isSerialIoOpen(ProjectView debuggerLayout)
  {
    return hasSerialIoLayout(debuggerLayout);
  }

  public static boolean hasSerialIoLayout(ProjectView debuggerLayout)
  {
    // True only when at least one serial I/O is counted and the view manager holds the serial I/O
    // scans view or links view.
    return (LabTools.countSerialIo() > 0 &&
            (debuggerLayout.getViews().getViewManager().containsView(ViewType.HARDWARE_SIO_SCANS) ||
              debuggerLayout.getViews().getViewManager().containsView(ViewType.HARDWARE_SIO_LINKS)));
  }

  @Override
  public void cleanup()
  {
    // The waveform listener is removed first, so that no popup is opened for a view being torn
    // down.
    WaveformHelper.removeListener(waveformListener);
    DebugCodeView cView = this.getDebugLayout();
    cView.clearPanes(true);
    if(availableTargets!=null)
      availableTargets.clear();
    availableTargets = null;
    HardwareDashboards.clearState();
    IpColumn.reset();
    // The base cleanup runs last, after this view's own panes and state are cleared.
    super.cleanup();
  }

  @Override
  public CodeView getCodeView()
  {
    return getDebugLayout();
  }

  @Override
  public ViewPaneHost getViewPaneHost()
  {
    return getDebugLayout();
  }


  @Override
  protected ViewPaneHost createViewPaneHost()
  {
    // Each call makes a new DebugCodeView through createCodeView.
    return createCodeView();
  }

  // ---------------------------------------------------------------------------------------------
  // The debug layout, the target and the serial I/O views of the hardware manager

  /** The debug layout of the view: its pane host, set when the pane host is made. */
  private DebugCodeView debugLayout;
  /** The label that names the view's title. */
  private javax.swing.JLabel titleLabel;

  /** The pane host of the hardware manager is its debug layout, which the view keeps. */
  @Override
  protected ViewPaneHost createPaneHost()
  {
    ViewPaneHost host = super.createPaneHost();
    // A host of another type leaves debugLayout null, and then onShow and onHide do not pass to
    // the base class.
    debugLayout = (host instanceof DebugCodeView) ? (DebugCodeView) host : null;
    return host;
  }

  /** The label that names the view's title. */
  public javax.swing.JLabel getTitleLabel()
  {
    // The label is made on first use and kept afterwards.
    if (titleLabel == null)
    {
      titleLabel = new javax.swing.JLabel();
    }
    return titleLabel;
  }

  /** The view of the current hardware target of the manager, made for the target opened last. */
  private TargetView hardwareTarget;

  /**
   * The view of the current hardware target of the manager (its devices); while no target is
   * open, one of no target, which is not open.
   */
  public TargetView getHardwareTarget()
  {
    ui.data.labtools.HwTarget current = ui.data.labtools.HwDevices.getCurrentTarget();
    // Handle 0 stands for no current target; a view of a ServerTarget with that handle is then
    // kept.
    long handle = (current != null) ? current.getHandle() : 0;
    // A new view is built whenever the current target's handle differs from the kept view's, and
    // the replaced view's timer is stopped before it is dropped.
    if (hardwareTarget == null || hardwareTarget.getServerTarget().getHandle() != handle)
    {
      if (hardwareTarget != null)
      {
        hardwareTarget.stopTimer();
      }
      hardwareTarget = new TargetView(this, new ServerTarget(handle));
    }
    return hardwareTarget;
  }

  public SioLinksView getSioLinksView()
  {
    // Returns null when there is no view map, no entry for the key, or an entry of another type.
    ReportView view = (viewsByKey != null) ? viewsByKey.get(ViewType.HARDWARE_SIO_LINKS) : null;
    return (view instanceof SioLinksView) ? (SioLinksView) view : null;
  }

  public SioScansView getSioScansView()
  {
    ReportView view = (viewsByKey != null) ? viewsByKey.get(ViewType.HARDWARE_SIO_SCANS) : null;
    return (view instanceof SioScansView) ? (SioScansView) view : null;
  }

  /** The name of the layout that the view shows, to tell whether it is the serial I/O layout. */
  public String getSerialIoLayoutName()
  {
    return getLayoutName();
  }
}
