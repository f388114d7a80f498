/*
 * A Swing panel that binds one project to the application's main frame and builds the whole window
 * around it: menu bar, toolbar, status line, docked view area, a flow navigator panel and,
 * depending on the mode, a source viewer or a device panel. The constructor runs create, then
 * buildLayout, then setProject. After that, listeners are attached, visibility is recomputed, the
 * title is set and a per-flow timer or deferred step is queued. The mode checks on AppEnvironment
 * (analyzer, Xpp, labtools, system view, preview) decide which menu manager, toolbar and centre
 * layout are built, and which panels a project may show. The `updating` flag is shared state:
 * while it is set, initLayout does nothing and attachListeners leaves the menu bindings detached,
 * which is how closeProject and cleanup keep refreshes out of a teardown. Most of the later
 * members are thin forms that hand on to the current view, to the DialogOwner or to new
 * ActionListener objects bound to this window.
 */
package ui;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.MainContainer;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.FrameFloatingContainer;
import com.jidesoft.swing.JideButton;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import ui.actions.BlockDesignCommands;
import ui.actions.ProjectActions;
import ui.analyzer.config.AppContext2;
import ui.analyzer.config.panels.TitledActionPanel;
import ui.analyzer.window.AnalyzerStatusBar;
import ui.analyzer.window.menu.AnalyzerMainMenuManager;
import ui.analyzer.window.source.SourceViewer;
import ui.analyzer.window.source.SourceViewerImpl;
import ui.data.Design;
import ui.data.design.DesignLookup;
import ui.data.experiment.ExperimentData;
import ui.data.experiment.Run;
import ui.data.stats.ProjectStats;
import ui.cluster.config.SettingsDialog;
import ui.nav.section.OptionsDialog;
import ui.dialogs.prefs.PreferencesDialog;
import ui.dialogs.runs.RunningProcessDialog;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.AppCommand;
import ui.frmwork.BooleanOption;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.MenuButtonBinding;
import ui.frmwork.Preferences;
import ui.frmwork.tcltasksi;
import ui.frmwork.commands.CommandEntry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.progress.ProgressHub;
import ui.frmwork.resources.Resource;
import ui.frmwork.shortcuts.DefaultShortcuts;
import ui.frmwork.shortcuts.LabtoolsShortcuts;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.shortcuts.ShortcutBinding;
import ui.frmwork.str.ActionRunner;
import ui.icons.IconSet;
import ui.project.Project;
import ui.project.Project2;
import ui.project.projecti;
import ui.sdc.SdcCommands;
import ui.utils.ActionUtils;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.HostWindow;
import ui.utils.StringUtils2;
import ui.utils.ViewMode;
import ui.utils.help.QuickHelp;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.monitor.memory.MemoryMonitor;
import ui.utils.setup.StatusLine;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.focus.FocusTracker;
import ui.utils.swing.focus.FocusTrackers;
import ui.utils.swing.panels.GradientPanel;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.TclConsoleView;
import ui.views.ViewDefaults;
import ui.views.ViewType;
import ui.views.codeview.CodeView;
import ui.views.simulation.Document2;
import ui.views.statemonitor.StateMonitorView;
import ui.views.statemonitor.SyntheticaStateMonitorView;
import ui.views.waveform.WaveformView;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;
import ui.k.menubar.XppMenuBar;
import ui.k.xppview.ProjectSession;
import ui.k.popupmenu.XppPopupMenuBar;

/**
 * Extends DockableMainPanel, whose init, dockable bar manager and root pane this class uses. The
 * frame handed in by the host can be null, so every frame access below checks for that first.
 */
public class ProjectWindow extends DockableMainPanel implements WindowHost, HostWindow {
  public JPanel contentPanel;
  /**
   * The host's main frame; it stays null when the host has none, and cleanup sets it back to null.
   */
  public JFrame frame = null;
  public FrameHolder host;
  /**
   * Created as a plain panel and then replaced in createMenuBars by a gradient panel; create adds
   * it to contentPanel unless the window is preview-only.
   */
  public JPanel menuBarPanel;
  public JPanel commandPanel;
  public JPanel menuPanel;
  /**
   * The split between the flow navigator panel (mainPanel) and the side/project panel. buildLayout
   * sets it, so the fallback branches in setMainVisible and isMainVisible only matter before that.
   */
  public FlowSplitPane dockArea;
  /**
   * The DialogOwner's main panel, which is the flow navigator panel; its visibility follows
   * isSourceEnabled for the current project.
   */
  public JPanel mainPanel;
  public final RootPaneContainer rootContainer;
  public JComponent messageBar;
  public JPanel headerPanel;
  public StatusLine statusBar;
  /**
   * The application singleton is captured once when the window is built; refreshMenus repaints all
   * frames through it.
   */
  PlanAhead planAhead = PlanAhead.getInstance();
  Project2 project;
  /**
   * Owns the views, the dock area, the side panel and the message bar. It is created in
   * buildLayout and set to null by cleanup, so most delegating methods must not run after cleanup.
   */
  DialogOwner views;
  /**
   * While true, initLayout returns at once and attachListeners only detaches. closeProject and
   * cleanup set it, and setUpdating, setLoading and prepareClose also set it.
   */
  private boolean updating = false;
  /**
   * Set once, at the end of the teardown in cleanup, and read by isDead.
   */
  private boolean dead = false;
  /**
   * Built in create only when isSourceViewAllowed holds; otherwise it stays null and every use
   * checks for null.
   */
  private StateMonitorView floorplanView;
  private FocusTracker focusTracker;
  /**
   * The main menu manager chosen by mode in createMainMenuManager; getWorkspace and getMainMenu
   * hand it out.
   */
  MainMenuManager commands;
  /**
   * The toolbar-like bar chosen by mode in createStatusBar; its command bar sits in menuPanel, and
   * its panel entries take part in listener binding.
   */
  private StatusBar menus;
  private Project flowLaunchInfo;
  /**
   * Counts consecutive initLayout passes slower than one second, up to ten. The eleventh call
   * after ten slow passes issues a single sluggishness warning and freezes the counter at 11.
   */
  private int updateCount = 0;
  private JPanel sourcePanel;
  /**
   * Created lazily by getSourceViewer inside sourcePanel and released by removeSourceViewer; it
   * exists only in analyzer mode.
   */
  private SourceViewerImpl sourceViewer;
  /**
   * Splits the dock area from the hidden source panel; it exists only in analyzer mode, and
   * setSourceVisible expands or collapses it.
   */
  private CodeAreaSplitPane splitPane;
  private JPanel sourceCodePanel;
  /**
   * Exists only in Xpp mode, where buildLayout places it in the side/project panel; reinitDevice
   * needs it to be non-null.
   */
  private ProjectSession devicePanel;

  public ProjectWindow(FrameHolder host, Project2 project, Project projectInfo) {
    // The main frame can be null here, in which case DockableMainPanel is built without one.
    super(host.getMainFrame());

    // The same frame is kept as the root pane container, which getRootPane falls back to when the
    // panel has no root pane of its own.
    this.rootContainer = host.getMainFrame();
    this.flowLaunchInfo = projectInfo;
    this.host = host;

    this.frame = host.getMainFrame();

    // Attaching to the host, setting the title and registering the window with AppEnvironment all
    // need a frame. At this point the project field is still null, so computeTitle yields the bare
    // product name and version; buildLayout sets the real title later.
    if (this.frame != null) {
      host.attach(this);
      this.frame.setTitle(computeTitle());
      AppEnvironment.registerWindow(this.frame, this);
    }
    // The shortcut set is process-wide. Only the first window installs it, choosing the labtools
    // set in labtools mode and the default set otherwise, and later windows add their bindings to
    // the same set in create.
    if (ResourceRegistry.getShortcuts() == null) {
      ResourceRegistry.setShortcuts(AppEnvironment.isLabtools()
          ? new LabtoolsShortcuts()
          : new DefaultShortcuts());
    }
    // The project is assigned before create runs, but buildLayout and setProject assign it again
    // from the same argument.
    this.project = project;

    // The order is required: create makes contentPanel, the menus and the status line; buildLayout
    // adds into contentPanel; updateFlowStatus writes to the status line. Swapping any of these
    // steps would hit a null field.
    create();
    this.buildLayout(project);
    updateFlowStatus();
    // refreshAll runs loadLayout and then initLayout, so the menu bindings are enabled and the
    // views are refreshed once before the window is shown.
    refreshAll();
    refreshTitle(this);

    // Binds the help key on the root pane to a fixed help topic; cleanup removes the binding
    // through QuickHelp.disableHelpKey.
    QuickHelp.getInstance().enableHelpKey(getRootPane(), "vivado_welcome");

    // views is set by buildLayout at this point; only the refresh target can be missing.
    if (views != null && views.getRefreshTarget() != null) {
      views.getRefreshTarget().refresh();
    }
  }

  public Project getLaunchInfo() {
    return flowLaunchInfo;
  }

  public RootPaneContainer getRootPaneContainer() {
    return rootContainer;
  }

  protected String computeTitle() {
    return ProjectWindow.buildTitle(this.project);
  }

  public void detachFrame() {
    host.detachFrame();
  }

  public static String buildTitle(Project2 project) {
    // The version string is appended to every title this method builds, so the default title is
    // the application name followed by the version.
    String productPrefix = AppEnvironment.getVersionString();
    // the window names the product (the lab edition, say) and its version
    String frameTitle = AppEnvironment.getAppName() + productPrefix;
    // A null project keeps the default title. Analyzer mode and Xpp mode replace it with a fixed
    // product title whatever the project is. Otherwise only a saved or file-based project gets a
    // project-specific title, and a temporary project that is not file-based keeps the default.
    if (project != null) {
      if (AppEnvironment.isVitisAnalyzerMode()) {
        frameTitle = AppContext2.getProductPrefix() + productPrefix;
      } else if (AppEnvironment.isXppMode()) {
        frameTitle = "Acme Power Planner";
      } else if (!project.isTemporary() || project.isFileBased()) {
        String iProjectName;
        // The name is chosen in this order: managed IP projects show the literal "Manage IP",
        // file-based projects show the last segment of their file path, and all others show the
        // project name.
        iProjectName = project.isManagedIp()
                     ? "Manage IP"
                     : (project.isFileBased()
                       ? new File(project.getFileName()).getName()
                       : project.getName());
        if (project.isReadOnly()) {
          iProjectName = iProjectName + " (Read-only)";
        }

        // Worked example: a file-based project whose file is /work/a.xpr, and which is not
        // read-only, gives "a.xpr - [/work/a.xpr] - " followed by the application name and
        // version. A managed IP project shows the parent folder of its directory instead of the
        // file name.
        String iProjectPath = project.getFileName();
        if (project.isManagedIp()) {
          iProjectPath = new File(project.getDirectoryName()).getParentFile().getAbsolutePath();
        }
        frameTitle = iProjectName + " - [" + iProjectPath + "] - " + AppEnvironment.getAppName() + productPrefix;
      }
    }
    return frameTitle;
  }

  public void refreshTitle(ProjectWindow host) {
    // The title is taken from the given window but written to this window's frame; the
    // title-suppression flag skips only the title. The flow status update below always runs, and
    // it runs on the given window.
    if ((this.frame != null) && !AppEnvironment.isSystemViewTitleSuppressed()) {
      this.frame.setTitle(host.computeTitle());
    }
    host.updateFlowStatus();
  }

  public static void refreshActive() {
    // Works on the active window, which need not be the window this was called from, and does
    // nothing while that window has no project.
    ProjectWindow win = ActionUtils.getActiveFrame();
    Project2 rootProject = (win != null)
                          ? win.getProjectRef()
                          : null;
    if (rootProject == null) {
      return;
    }
    win.refreshTitle(win);
    StateMonitorView floorplan = win.getFloorplan();
    if (floorplan != null) {
      // The floorplan view is given the project only when it is neither temporary nor managed IP;
      // otherwise it is cleared with null.
      floorplan.setProject((!rootProject.isTemporary() && !rootProject.isManagedIp())
          ? rootProject
          : null);
    }
    // configure is called on the active window's main menu manager, so its menus match the project
    // again.
    win.getWorkspace().configure();
  }

  @Override
  public JRootPane getRootPane() {
    // Before the panel has a root pane of its own, the frame container's root pane is used. The
    // shortcut bindings in create, the help key and cleanup all rely on getting a root pane here.
    JRootPane p = super.getRootPane();
    if (p == null) {
      return rootContainer.getRootPane();
    }
    return p;
  }

  DesignStage getFlowType() {
    // Before buildLayout or after cleanup there are no views, and NONE is reported in that case.
    if (views == null) {
      return DesignStage.NONE;
    }
    return this.views.getFlowType();
  }

  @Override
  protected void processKeyEvent(KeyEvent e) {
    super.processKeyEvent(e);
  }

  private void buildLayout(Project2 project) {
    // The DialogOwner must exist and be initialised before its panels, dock area, toolbar panel
    // and message bar can be fetched below.
    this.views = new DialogOwner(this);
    this.views.init();
    this.mainPanel = this.views.getMainPanel();

    JPanel projectPanel = new JPanel(new BorderLayout());
    projectPanel.setBorder(SwingUtils.createEmptyBorder());

    JPanel sidePanel = this.views.getSidePanel();
    // sp holds the side panel on the left and the project panel in the centre; it becomes the
    // second half of dockArea.
    JPanel sp = new JPanel(new BorderLayout(0, 0));
    sp.add(sidePanel, BorderLayout.WEST);
    sp.add(projectPanel, BorderLayout.CENTER);

    // create Vitis source viewer
    if (AppEnvironment.isVitisAnalyzerMode()) {
      // The source panel starts hidden and empty. getSourceViewer fills it later, and
      // setSourceVisible shows it.
      sourcePanel = new JPanel(new BorderLayout());
      sourcePanel.setVisible(false);
      splitPane = new CodeAreaSplitPane(this);
      splitPane.add(views.getDockArea());
      splitPane.add(sourcePanel);
      // A resize weight of 1.0 gives all extra space to the dock area when the window grows; the
      // source panel keeps its size.
      splitPane.setResizeWeight(1.0);
      projectPanel.add(splitPane, BorderLayout.CENTER);
      // add source code panel
      sourceCodePanel = new TitledActionPanel("Source Code", new SourceCodeAction(this, ""), false, (Resource) null);
      sourceCodePanel.setVisible(false);
      sp.add(sourceCodePanel, BorderLayout.EAST);
    } else if (AppEnvironment.isXppMode()) {
      // reinitDevice dereferences devicePanel, so the panel must be assigned first.
      devicePanel = new ProjectSession(views);
      reinitDevice();
      // Added without a constraint, so BorderLayout puts the device panel in sp's CENTER slot.
      // That slot holds a single component, so the device panel takes the place of projectPanel
      // there.
      sp.add(devicePanel);
    } else {
      projectPanel.add(views.getDockArea(), BorderLayout.CENTER);
    }
    // The views' toolbar goes above whatever occupies the centre of the project panel, in every
    // mode.
    projectPanel.add(views.getToolbarPanel(), BorderLayout.NORTH);
    // The flow navigator panel is shown only for projects that isSourceEnabled accepts; setProject
    // and closeProject keep this rule afterwards.
    boolean canViewSource = isSourceEnabled(project);
    mainPanel.setVisible(canViewSource);
    // dockArea stacks the flow navigator panel and sp; setMainVisible and activateView work
    // through it.
    this.dockArea = new FlowSplitPane(this);
    this.dockArea.add(this.mainPanel);
    this.dockArea.add(sp);

    // This local panel shadows the mainPanel field. It wraps the message bar and the dock area and
    // becomes the centre of contentPanel.
    JPanel mainPanel = new JPanel(new BorderLayout());
    this.messageBar = this.views.getMessageBar();
    // In system view the message bar is left out of the layout, although it is still hidden below
    // and setSideBarVisible can still toggle it.
    if (!AppEnvironment.isSystemView()) {
      mainPanel.add(this.messageBar, BorderLayout.NORTH);
    }
    // The message bar starts hidden; setSideBarVisible is the switch for it.
    this.messageBar.setVisible(false);
    mainPanel.add(this.dockArea);
    this.contentPanel.add(mainPanel, BorderLayout.CENTER);

    if ((this.frame != null) && !AppEnvironment.isSystemViewTitleSuppressed()) {
      this.frame.setTitle(computeTitle());
    }
    // setProject applies the project to the views, sets the panel visibility, attaches listeners
    // and starts any flow-specific timer.
    this.setProject(project);
  }

  public void setSideBarVisible(boolean vis) {
    // Toggles the message bar that buildLayout placed above the dock area; nothing happens before
    // it exists.
    if (messageBar != null) {
      messageBar.setVisible(vis);
    }
  }

  public void setMainVisible(boolean vis) {
    // dockArea is set once buildLayout has run, so normally the split is simply expanded or
    // collapsed. The else branch swaps the visibility of the main panel and the side panel
    // instead.
    if (dockArea != null) {
      dockArea.setExpanded(vis);
    } else {
      mainPanel.setVisible(vis);
      views.getSidePanel().setVisible(!vis);
    }
  }

  public boolean isMainVisible() {
    // Reports the split's expanded state, or, before buildLayout, whether the main panel exists
    // and is visible.
    if (dockArea != null) {
      return dockArea.isExpanded();
    } else {
      return (mainPanel != null) && mainPanel.isVisible();
    }
  }

  public void activateView(Component keepOpenComp) {
    // Adjusts the split so that the given component stays in view; nothing happens before
    // buildLayout.
    if (dockArea != null) {
      dockArea.fitToComponent(keepOpenComp);
    }
  }

  public boolean isNavigatorAutohide() {
    if ((views != null) && (views.getCurrentView() != null)) {
      // Only a design view (FloorplanView) docks an ECO navigator; the project's own view has none.
      com.jidesoft.docking.DockableFrame navigator = views.getDockingManager().getPanelByName(ViewType.ECO_NAVIGATOR.getName());
      // True only when the navigator frame exists and is either autohidden or hidden; without
      // views or a current view the answer is false.
      return navigator != null && (navigator.isAutohide() || navigator.isHidden());
    } else {
      return false;
    }
  }

  public void setSourceVisible(boolean vis) {
    // Outside analyzer mode the source area does not exist, so this method does nothing.
    if (!AppEnvironment.isVitisAnalyzerMode()) {
      return;
    }
    if (splitPane != null) {
      // Worked cases: with vis true and a viewer that is shown, the split expands, the source
      // panel shows and the titled panel hides (shown and not true is false). With vis false and a
      // viewer that is shown, the split collapses and the titled panel appears, so the source can
      // be brought back. With no viewer, the split stays collapsed and the titled panel stays
      // hidden either way.
      splitPane.setExpanded(vis && (sourceViewer != null) && sourceViewer.isShown());
      if (sourcePanel != null) {
        sourcePanel.setVisible(vis);
      }
      if (sourceCodePanel != null) {
        vis = (sourceViewer != null) && sourceViewer.isShown() && !vis;
        sourceCodePanel.setVisible(vis);
      }
    }
  }

  public SourceViewer getSourceViewer() {
    // Returns null outside analyzer mode and when sourcePanel was not built, which happens in no
    // other mode.
    if (!AppEnvironment.isVitisAnalyzerMode()) {
      return null;
    }
    if (sourcePanel != null) {
      // The viewer is created on the first call, for the view current at that moment, and reused
      // until removeSourceViewer releases it.
      if (sourceViewer == null) {
        sourceViewer = new SourceViewerImpl(getCurrentView());
        sourcePanel.add(sourceViewer);
      }
      return sourceViewer;
    }
    return null;
  }

  private void removeSourceViewer() {
    if (!AppEnvironment.isVitisAnalyzerMode()) {
      return;
    }
    // The viewer is taken out of the panel and cleaned up, then the field is cleared, so the next
    // getSourceViewer builds a fresh one.
    if ((sourcePanel != null) && (sourceViewer != null)) {
      sourcePanel.remove(sourceViewer);
      sourceViewer.cleanup();
      sourceViewer = null;
    }
    // Collapses the split and hides the titled source panel whether or not a viewer was removed.
    setSourceVisible(false);
  }

  public void setProject(Project2 project) {
    // The views get the project first, because the later steps read the current view and the
    // refresh target that this call sets up.
    views.setProject(project);
    // the flow navigator's panel shows for projects that allow source viewing (see buildLayout)
    mainPanel.setVisible(isSourceEnabled(project));
    if (project == null) {
      // no project open: the start page takes its place
      showStartPage();
    }
    // The floorplan view receives the project unfiltered here; refreshActive below may then
    // replace it with null for temporary or managed IP projects.
    if (floorplanView != null) {
      floorplanView.setProject(project);
    }
    this.project = project;
    // Rebinds the menu and toolbar entries to the handlers of the new views; the entries stay
    // detached while `updating` is set.
    attachListeners();
    refreshTitle(this);
    // refreshActive acts on the active window, which may be another window than this one.
    refreshActive();
    initLayout();
    // Only the first matching branch runs. An I/O planning project gets a 500 ms timer. A
    // read-only project in viewer mode gets a 2500 ms timer. Both timers start through
    // invokeWhenReady. A MIG project has its layout selected, and a managed IP project outside
    // preview has its views refreshed, both deferred with invokeLater so they run after the
    // current event.
    if (this.project != null && this.project.isIoPlanningFlow()) {
      IoDesignTimer timer = new IoDesignTimer(this, 500, true, true, "Open IO Design Timer");
      AppEnvironment.invokeWhenReady(new IoDesignTimerTask(this, timer));
    } else if (this.project != null && this.project.isReadOnly() && AppEnvironment.isViewerMode()) {
      ReadOnlyTimer timer = new ReadOnlyTimer(this, 2500, true, true,
          SwingUtils.titleFor(this, true) + " Read-Only Timer");
      AppEnvironment.invokeWhenReady(new ReadOnlyTimerTask(this, timer));
    } else if (this.project != null && this.project.isMigFlow()) {
      SwingUtilities.invokeLater(() -> getCurrentView().selectLayout(ViewDefaults.MIG_LAYOUT));
    } else if (this.project != null && this.project.isManagedIp() && !isPreviewOnly()) {
      SwingUtilities.invokeLater(() -> views.getRefreshTarget().refresh());
    }
    // In analyzer mode, closing to no project also drops the source viewer and collapses its area.
    if (AppEnvironment.isVitisAnalyzerMode() && this.project == null) {
      removeSourceViewer();
    }
  }

  public void closeProject() {
    // The source viewer goes first, then the bindings. `updating` stays true while the views
    // close, so any initLayout triggered by the close is skipped.
    removeSourceViewer();
    detachListeners();
    updating = true;
    views.closeProject();
    if (floorplanView != null) {
      floorplanView.setProject(null);
    }
    updating = false;
    // Rebinds the menus to the views, which now hold no project. This must happen after `updating`
    // is cleared, or attachListeners would leave the entries detached.
    attachListeners();
    project = null;
    // the flow navigator's panel goes with the project (see setProject)
    mainPanel.setVisible(false);
    // With the project field now null, the title falls back to the bare product title and the flow
    // status shows "No Project".
    refreshTitle(this);
  }

  public void updateFlowStatus() {
    // Each branch sets the name shown in the status line; the first match wins.
    String flowName = "";
    if (project != null) {
      // A temporary project that is not MIG shows an empty name. MIG is tested before managed IP,
      // RTL, post-synthesis and I/O planning, so a project that passes several of these tests
      // shows the earliest one. A project that passes none of them keeps the empty name.
      if (project.isTemporary() && !project.isMigFlow()) {
        flowName = "";
      } else if (project.isMigFlow()) {
        flowName = "MIG I/O Pin Planning Flow";
      } else if (project.isManagedIp()) {
        flowName = "Manage IP Flow";
      } else if (project.isRtlFlow()) {
        flowName = "RTL Flow";
      } else if (project.isPostSynthesisFlow()) {
        flowName = "Post-Synthesis Flow";
      } else if (project.isIoPlanningFlow()) {
        flowName = "I/O Planning Flow";
      }
    } else {
      flowName = "No Project";
    }
    // Needs the status line built in create; calling this earlier fails on a null field.
    statusBar.setFlowName(flowName);
  }

  private void create() {
    // The layout defaults are cleared and then loaded from the default layout before any dock
    // frames are built.
    LayoutDefaults.reset();
    LayoutDefaults.apply(ViewDefaults.getDefaultLayout());
    IconSet.applyTo(frame);
    // DockableMainPanel.init must run before getDockableBarManager is used below.
    super.init();
    // Builds commandPanel, menuBarPanel and menuPanel, which the following steps add to or into.
    createMenuBars();
    statusBar = new StatusLine(null, "flexible");
    add(statusBar, "Last");
    focusTracker = new WindowFocusTracker(this);
    FocusTrackers.register(focusTracker);
    // The floorplan view is placed on the right of the command panel, which createMenuBars put in
    // the header next to the menu bar.
    if (isSourceViewAllowed()) {
      floorplanView = LookAndFeelManager.isSynthetica()
          ? new SyntheticaStateMonitorView(this)
          : new StateMonitorView(this);
      floorplanView.addTo(commandPanel, "East");
    }
    // The dock manager's main container gets a BorderLayout holding contentPanel, and buildLayout
    // later fills contentPanel's centre.
    MainContainer mainContainer = getDockableBarManager().getMainContainer();
    mainContainer.setFocusable(false);
    mainContainer.setLayout(new BorderLayout());
    contentPanel = new JPanel(new BorderLayout());
    contentPanel.setFocusable(false);
    mainContainer.add(contentPanel);
    // Preview-only windows leave out the whole menu and toolbar strip.
    if (!isPreviewOnly()) {
      contentPanel.add(menuBarPanel, "North");
    }
    // From here on the window counts among the project windows; cleanup removes it again.
    AppEnvironment.addProjectWindow(this);
    if (frame != null) {
      // The frame listener is added only when a frame exists.
      frame.addWindowListener(new FrameCloseListener(this));
    }
    // bind every registered command's shortcut on this window's root pane
    for (CommandEntry entry : Application.getInstance().getCommandRegistry().getCommands()) {
      String name = entry.getName();
      // Each command entry is registered under its name in the root pane's action map, and its key
      // under input map condition 1 (WHEN_ANCESTOR_OF_FOCUSED_COMPONENT), so the key works while
      // the focus is anywhere inside the window.
      ShortcutAction action = new ShortcutAction(this, entry);
      KeyStroke keyStroke = KeyStroke.getKeyStroke(entry.getShortcut());
      getRootPane().getActionMap().put(name, action);
      getRootPane().getInputMap(1).put(keyStroke, name);
      // Each binding is also recorded in the process-wide shortcut registry, which lets cleanup
      // remove this window's bindings with removeBindings.
      ShortcutBinding binding = new ShortcutBinding(entry.getFullName(), name, getRootPane());
      ResourceRegistry.getShortcuts().addBinding(binding);
    }
  }

  public boolean checkBackgroundTask(Component parent) {
    // True means a background task blocks the exit and the caller should not go on; false means
    // nothing blocks it. A forced exit is never blocked.
    if (AppEnvironment.isBackgroundTaskActive() && !AppEnvironment.isForcedExit()) {
      String message = "A background task is running. Please wait until it completes to exit Acme Studio. If you choose to abort background task and exit immediately, you will lose all unsaved changes to project.";
      String dialogMessage = "A background task is running. Please wait until it completes to exit Acme Studio.\nIf you choose to abort background task and exit immediately, you will lose all unsaved changes to project.";
      // In Tcl mode the message is printed instead of asked, and false is returned.
      if (AppEnvironment.isTclMode()) {
        AppEnvironment.printMessage(message, false, true);
        return false;
      }
      // Option index 1 is "Abort and Exit Program", which aborts the task at once. Either choice
      // returns true.
      if (CustomOptionPane.showChoiceDialog(parent, dialogMessage, "Background Task", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
          new String[]{"Wait", "Abort and Exit Program"}, "Wait") == 1) {
        tcltasksi.abortNow();
      }
      return true;
    }
    return false;
  }

  protected boolean isSourceViewAllowed() {
    // The floorplan view is built only in the default mode and only for windows that are not
    // preview-only.
    return !AppEnvironment.isVitisAnalyzerMode() && !AppEnvironment.isXppMode() &&
        !AppEnvironment.isLabtools() && !isPreviewOnly();
  }

  public boolean isPreviewOnly() {
    // This class always answers false; every preview check in the class goes through this method.
    return false;
  }

  public boolean ensureDesignOpen(boolean force) {
    // Outside the default mode, or without a project, the answer is true at once.
    if ((this.project != null) && !AppEnvironment.isLabtools() &&
        !AppEnvironment.isVitisAnalyzerMode() && !AppEnvironment.isXppMode()) {
      long currentProjectId = PlanAhead.getInstance().getProjectMgr().getCurrentProjectId();
      // If this project is already the current one in the project manager, the method checks
      // whether the current view's design is already the current design. If it is, it returns true
      // without switching anything.
      if (currentProjectId == this.project.getId()) {
        // see if design loaded
        long did = projecti.Project_getCurrDesign(currentProjectId);
        ProjectView pv = this.getCurrentView();
        if (pv == null) {
          return true;
        }
        Project pp = pv.getProjectHolder();
        // A holder that is not empty matches when its id equals the project's current design id.
        if (!pp.isEmpty() && (pp.getId() == did)) {
          return true;
        }
        if (pp.hasDesign()) {
          Design holder = BlockDesignCommands.getCurrentDesign(pp.getProjectRef());
          // A missing current block design counts as id 0, so a block design is current only when
          // the ids agree.
          if (((holder != null) ? holder.getId() : 0L) == pp.getDesign().getId()) {
            return true;
          }
        } else if (!pp.supportsSave() && pp.isEmpty() && (did == 0L)) {
          return true;
        }
      }

      // Viewer mode never switches designs, so the caller gets false.
      if (AppEnvironment.isViewerMode()) {
        return false;
      }
      // Makes this project current, passing force on, and then re-selects the design of the
      // current view's holder by its kind.
      ProjectActions.applyCurrentProject(this.project, force);
      Project p = this.getCurrentView().getProjectHolder();
      if (!p.isEmpty()) {
        SdcCommands.setDesignFlag(this.project, p, force);
      } else if (p.hasDesign()) {
        BlockDesignCommands.setCurrentDesign(p.getDesign(), force);
      } else if (p.supportsSave()) {
        // A simulation holder finds its document through the simulation stage; its waveform model
        // is reset, and so is the cache of a waveform controller.
        Document2 document = (Document2) this.getDesignView().findView(DesignStage.SIMULATION).getDocument(p);
        document.getWaveformModel().reset();
        if (document.getController() instanceof WaveformView) {
          ((WaveformView) document.getController()).getExecutive().clearCache();
        }
      }
      return true;
    }
    return true;
  }

  public void syncActiveDesign() {
    // Needs a project, a view or view owner, and a holder; otherwise nothing changes.
    if (project != null && getProjectView_or_Holder() != null
        && getProjectView_or_Holder().getProjectHolder() != null) {
      if (getProjectView_or_Holder().getProjectHolder().getSourceSet() != null) {
        // A holder with a source set makes the project's default design the active one.
        views.setActiveDesign(project.getDefaultDesign());
      } else if (getProjectView_or_Holder().getProjectHolder().getDesign() != null) {
        Design design = getProjectView_or_Holder().getProjectHolder().getDesign();
        // Otherwise the design is looked up through its run's current design for this project. It
        // replaces the active design only when it differs and is not obsolete.
        Design current = DesignLookup.forDesign(design).getRun().getDesign(project);
        if (current != null && !current.equals(design) && !current.isObsolete()) {
          views.setActiveDesign(project.wrapDesign(current));
        }
      }
    }
  }

  // Builds the question shown when synthesis, implementation or bitgen runs are still active.
  private static String buildProcessMessage(int runningCount, int synthesisCount, int implementationCount,
      String action) {
    StringBuilder builder = new StringBuilder();
    // Bitgen runs are whatever is running beyond synthesis and implementation; if that difference
    // is zero or less, no Bitgen clause is written.
    int resettableCount = synthesisCount + implementationCount;
    int bitgenCount = runningCount - resettableCount;
    boolean hasBitgen = bitgenCount > 0;
    boolean hasPrevious = false;
    // Worked example: running 3, synthesis 1, implementation 1 gives Bitgen 1 and the text "A
    // Synthesis process, a Implementation process and a Bitgen process are running.  Do you want
    // to terminate and reset them before X?".
    if (synthesisCount > 0) {
      boolean single = synthesisCount == 1;
      if (single) {
        builder.append("A");
      } else {
        builder.append(StringUtils2.numberToWords(synthesisCount, true));
      }
      builder.append(" Synthesis process");
      if (!single) {
        builder.append("es");
      }
      hasPrevious = true;
    }
    if (implementationCount > 0) {
      boolean single = implementationCount == 1;
      if (single) {
        // A following Bitgen clause joins with a comma here, so that clause can take the closing
        // "and"; without Bitgen the clause joins with "and".
        if (hasPrevious) {
          if (hasBitgen) {
            builder.append(", a");
          } else {
            builder.append(" and a");
          }
        } else {
          builder.append("A");
        }
      } else {
        if (hasPrevious) {
          if (hasBitgen) {
            builder.append(", ");
          } else {
            builder.append(" and ");
          }
        }
        // The second argument is true only when these words start the sentence.
        builder.append(StringUtils2.numberToWords(implementationCount, !hasPrevious));
      }
      builder.append(" Implementation process");
      if (!single) {
        builder.append("es");
      }
      hasPrevious = true;
    }
    if (hasBitgen) {
      boolean single = bitgenCount == 1;
      if (single) {
        if (hasPrevious) {
          builder.append(" and a");
        } else {
          builder.append("A");
        }
      } else {
        if (hasPrevious) {
          builder.append(" and ");
        }
        // Bitgen counts above one are written in digits: running 2 with nothing resettable gives
        // "2 Bitgen processes are running.  OK to continue X?".
        builder.append(bitgenCount);
      }
      builder.append(" Bitgen process");
      if (!single) {
        builder.append("es");
      }
    }
    // The verb and the pronoun follow the resettable count; Bitgen alone gets the plain continue
    // question. With all counts at zero the result is empty, but the caller returns before
    // building a message in that case.
    if (resettableCount > 0) {
      if (resettableCount == 1) {
        builder.append(" is");
      } else {
        builder.append(" are");
      }
      String pronoun = resettableCount == 1 ? "it" : "them";
      builder.append(" running.  Do you want to terminate and reset ").append(pronoun).append(" before ")
          .append(action).append("?");
    } else if (hasBitgen) {
      if (bitgenCount == 1) {
        builder.append(" is");
      } else {
        builder.append(" are");
      }
      builder.append(" running.  OK to continue ").append(action).append("?");
    }
    return builder.toString();
  }

  public static boolean confirmTerminateRuns(ProjectView view, String action, Runnable onReset) {
    // Outside the default mode, without a view, project or runs data, or with nothing running, the
    // answer is false and no dialog appears.
    if (!AppEnvironment.isLabtools() && !AppEnvironment.isVitisAnalyzerMode() && !AppEnvironment.isXppMode()) {
      Project2 project = view == null ? null : view.getProjectRef();
      if (project != null && project.getRunsData() != null) {
        ExperimentData runs = project.getRunsData();
        int runningCount = runs.getRunningCount();
        int synthesisCount = runs.getRunningSynthesisCount();
        int implementationCount = runs.getRunningImplementationCount();
        boolean canReset = synthesisCount + implementationCount > 0;
        if (runningCount <= 0) {
          return false;
        }
        String message = buildProcessMessage(runningCount, synthesisCount, implementationCount, action);
        // Option type 1 (yes, no, cancel) is used when some runs can be reset; otherwise type 0
        // (yes, no) is used with the Bitgen title.
        int answer = CustomOptionPane.showConfirmDialog(view.getDialogParent(), message,
            canReset ? "Terminate running process(es)?" : "Bitgen is/are Running",
            canReset ? 1 : 0, JOptionPane.QUESTION_MESSAGE);
        // The experiment data names the running runs; the project holds them.
        List<Run> runningRuns = new ArrayList<Run>();
        // Runs are matched by name against the running names that the experiment data reports.
        for (Run run : project.getRuns()) {
          if (runs.getRunningRuns().contains(run.getName())) {
            runningRuns.add(run);
          }
        }
        // With resettable runs: yes or a closed dialog resets the matched runs and returns true
        // (false when none matched), no returns false, and cancel returns true. With only Bitgen
        // runs: yes returns false, no returns true, and a closed dialog resets only when the view
        // is in the foreground with matched runs.
        if (answer != 2 && (canReset || answer != 1)) {
          if (answer != 1 && (canReset || answer != 0)) {
            if (runningRuns.size() == 0) {
              return false;
            }
            if (!canReset && (!view.isForeground() || runningRuns.size() <= 0)) {
              Toolkit.getDefaultToolkit().sync();
              return false;
            }
            // The reset runs through the running-process dialog, and the callback is what carries
            // onReset.
            RunResetCallback callback = new RunResetCallback(onReset);
            RunningProcessDialog.resetRuns(view.getDialogParent(), project, runningRuns, true, callback);
            return true;
          }
          return false;
        }
        return true;
      }
      return false;
    }
    return false;
  }

  public void refreshAll() {
    // loadLayout enables and rebinds the menus and resets the views; initLayout then refreshes the
    // status and the view state.
    restoreLayout();
    initLayout();
  }

  public void cleanup() {
    // `updating` is raised first so that anything the teardown triggers skips initLayout and
    // listener rebinding.
    updating = true;
    FocusTrackers.unregister(focusTracker);
    detachListeners();
    // The views are cleaned up before their reference is dropped. After this, views, commands,
    // menus, project and frame are null, so the window cannot be used again.
    views.cleanup();
    if (frame != null) {
      // The frame is unregistered before it is cleared below.
      AppEnvironment.unregisterWindow(frame);
    }
    views = null;
    dead = true;
    AppEnvironment.removeProjectWindow(this);
    commands.cleanup();
    menus.cleanup();
    if (floorplanView != null) {
      floorplanView.cleanup();
    }
    floorplanView = null;
    project = null;
    commands = null;
    menus = null;
    frame = null;
    SwingUtils.release(this);
    // The shortcut bindings added in create are removed by window. The help key comes off the root
    // pane, which falls back to the frame's root pane.
    if (ResourceRegistry.hasShortcuts()) {
      ResourceRegistry.getShortcuts().removeBindings(this);
    }
    QuickHelp.disableHelpKey(getRootPane());
  }

  public void setProjectView(ProjectView e) {
    // The given view is only switched to select mode; the window's current view still comes from
    // its DialogOwner.
    attachListeners();
    e.setMode(ViewMode.SELECT_MODE);
    initLayout();
    loadLayout();
  }

  public void setViewPanel(ProjectView e) {
    setProjectView(e);
  }

  final boolean hasProjectFlag() {
    return project != null;
  }

  public DialogOwner getViews() {
    return this.views;
  }

  public ProjectView getCurrentView() {
    if (views == null) {
      return null;
    }
    return views.getCurrentView();
  }

  public ViewHost getProjectView_or_Holder() {
    // Returns the current view when there is one, and otherwise the DialogOwner itself, which is
    // null before buildLayout or after cleanup.
    ProjectView pm = getCurrentView();
    if (pm != null) {
      return pm;
    }
    return views;
  }

  private MainMenuManager createMainMenuManager() {
    // The same mode tests as createStatusBar, so the menu manager and the toolbar always come from
    // the same mode.
    if (AppEnvironment.isVitisAnalyzerMode()) {
      return new AnalyzerMainMenuManager(this);
    }
    if (AppEnvironment.isXppMode()) {
      return new XppMenuBar(this);
    }
    return new MainMenuBar(this);
  }

  private StatusBar createStatusBar() {
    if (AppEnvironment.isVitisAnalyzerMode()) {
      return new AnalyzerStatusBar(this);
    }
    if (AppEnvironment.isXppMode()) {
      return new XppPopupMenuBar(this);
    }
    return new MainToolbar(this);
  }

  private void createMenuBars() {
    commands = createMainMenuManager();
    // The menu manager's bar and the toolbar's command bar are the two strips this method
    // arranges.
    CommandBar menuBar = commands.getMenuBar();
    menus = createStatusBar();
    CommandBar toolBar = menus.getCommandBar();
    menuPanel = new JPanel(new BorderLayout());
    menuPanel.add(toolBar, "Center");
    commandPanel = new JPanel(new BorderLayout());
    commandPanel.setOpaque(false);
    headerPanel = new JPanel(new BorderLayout());
    headerPanel.setOpaque(false);
    menuBarPanel = new JPanel(new BorderLayout());
    menuPanel.setOpaque(false);
    Border commandBorder = UIManager.getBorder("HMainMenu.toolBar.commandBorder");
    menuPanel.setBorder(commandBorder);
    Insets insets = UIManager.getInsets("HMainMenu.insets");
    // Worked example: a menu bar of height 22 with insets of 2 top and 2 bottom becomes 26 high.
    int menuHeight = menuBar.getPreferredSize().height + insets.top + insets.bottom;
    menuBar.setPreferredSize(new Dimension(menuBar.getPreferredSize().width, menuHeight));
    menuBar.setBorder(BorderFactory.createEmptyBorder(0, insets.left, 0, insets.right));
    int toolBarHeight = toolBar.getPreferredSize().height;
    int verticalGap = 0;
    // With a toolbar of height 20 against a menu of height 26, the gap is (26-20)/2 = 3 pixels
    // above and below; a toolbar at least as tall as the menu gets no gap.
    if (toolBarHeight < menuHeight) {
      verticalGap = (menuHeight - toolBarHeight) / 2;
    }
    toolBar.setBorder(BorderFactory.createEmptyBorder(verticalGap, SwingUtils.scale(8.0F), verticalGap, 0));
    Color startColor = UIManager.getColor("HMainMenu.menuBar.color1");
    Color endColor = UIManager.getColor("HMainMenu.menuBar.color2");
    // This gradient panel replaces the plain panel made above and is the one create adds; it is
    // painted with the two menu-bar colours from the look and feel.
    menuBarPanel = new GradientPanel(new BorderLayout(), startColor, endColor, true);
    Border menuBarBorder = UIManager.getBorder("HMainMenu.menuBar.border");
    menuBarPanel.setBorder(menuBarBorder);
    headerPanel.add(getCommandPanel(), "East");
    headerPanel.add(menuBar, "Center");
    // In analyzer mode the menu bar sits on the left of the strip with the toolbar beside it. In
    // the other modes the header (menu bar with commandPanel on its right) sits above the toolbar.
    if (AppEnvironment.isVitisAnalyzerMode()) {
      toolBar.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 10));
      menuBar.setPreferredSize(new Dimension(menuBar.getPreferredSize().width + SwingUtils.scale(10.0F),
          menuBar.getPreferredSize().height + SwingUtils.scale(10.0F)));
      menuBarPanel.setLayout(new BorderLayout(5, 0));
      menuBarPanel.add(menuBar, "West");
      menuBarPanel.add(menuPanel);
    } else {
      menuBarPanel.add(headerPanel, "North");
      menuBarPanel.add(menuPanel);
    }
  }

  private void insertComponent(Container container, Component component, GridBagConstraints constraints) {
    GridBagLayout layout = (GridBagLayout) container.getLayout();
    // Each component from the insertion column onward moves one column right before the new one is
    // added. The component index is used as its column, so components must sit in column order.
    // Example: columns 0, 1, 2 with an insert at 1 become 0, 2, 3, plus the new component at 1.
    for (int gridx = constraints.gridx; gridx < container.getComponentCount(); gridx++) {
      Component next = container.getComponent(gridx);
      GridBagConstraints nextConstraints = layout.getConstraints(next);
      nextConstraints.gridx++;
      layout.setConstraints(next, nextConstraints);
    }
    container.add(component, constraints);
  }

  public JComponent getCommandPanel() {
    return commandPanel;
  }

  @Override
  public void focusConsole() {
    // Needs the views; the console view comes from the DialogOwner.
    getConsoleView().requestInputFocus();
  }

  public TclConsoleView getConsoleView() {
    return views.getConsoleView();
  }

  public Project2 getProject() {
    return project;
  }

  public DockingManager getMainDockingManager() {
    // Uses the DialogOwner's dock area, not the current view's docking manager that
    // getDockingManager returns.
    return views.getDockArea().getDockingManager();
  }

  public static ProjectWindow findProjectWindow(Component component) {
    // A component inside the window's own hierarchy is found directly.
    ProjectWindow window = (ProjectWindow) SwingUtilities.getAncestorOfClass(ProjectWindow.class, component);
    if (window == null) {
      // floating dock frames are not children of the window; go through their docking manager
      FrameFloatingContainer floating = (FrameFloatingContainer) SwingUtilities.getAncestorOfClass(
          FrameFloatingContainer.class, component);
      DockingManager manager = floating != null ? floating.getDockingManager() : null;
      RootPaneContainer container = manager != null ? manager.getRootPaneContainer() : null;
      // The floating container's root pane container may be the window itself; otherwise the
      // window is searched above its content pane. The result is null when neither path finds one.
      if (container != null) {
        if (container instanceof ProjectWindow) {
          window = (ProjectWindow) container;
        } else {
          window = (ProjectWindow) SwingUtilities.getAncestorOfClass(ProjectWindow.class,
              container.getContentPane());
        }
      }
    }
    return window;
  }

  public void reinitDevice() {
    // Only valid in Xpp mode. The device panel is emptied, initialised again, and then laid out
    // and repainted.
    devicePanel.removeAll();
    devicePanel.initialize();
    devicePanel.revalidate();
    devicePanel.repaint();
  }

  @Override
  public boolean canExit() {
    return PlanAhead.getInstance().canExit();
  }

  @Override
  public void exitApplication() {
    exitApplication(true);
  }

  public void exitApplication(boolean confirm) {
    ProjectWindow active = ActionUtils.getActiveFrame();
    // State 1 is Frame.ICONIFIED and state 0 is Frame.NORMAL, so the active window is restored
    // from an icon before the exit task runs.
    if (active != null && active.getMainFrame().getState() == 1) {
      active.getMainFrame().setState(0);
    }
    // The exit request goes through the application with a confirmation task that knows this
    // window, the active window and whether to ask.
    ExitConfirmation task = new ExitConfirmation(this, active, confirm);
    PlanAhead.getInstance().requestExit(true, task);
  }

  public void refreshPane() {
    views.refreshPane();
  }

  public ActionListener createDocumentationAction() {
    return new DocumentationListener(this);
  }

  public ActionListener createReleaseNotesAction() {
    return new ReleaseNotesListener(this);
  }

  static String getShortVersion(boolean useDash) {
    String productVersion = AppEnvironment.getProductInfo().getProductVersion();
    // Worked example: a product version of 5.2.1 gives "5.2", or "5-2" with the dash; a version
    // with fewer than two parts comes back unchanged.
    String[] parts = productVersion.split("\\.");
    if (parts.length >= 2) {
      String major = parts[0] + (useDash ? "-" : ".");
      return major + parts[1];
    }
    return productVersion;
  }

  final void openHelpPage(String query) {
    String language = AppEnvironment.getLocale().getLanguage();
    // English leaves out the language parameter. For German, with version 5.2 and query d=x, the
    // page gets "?l=de;v=5.2;d=x".
    String languageParam = language != null && language.equals("en") ? null : "l=" + language;
    String versionParam = "v=" + getShortVersion(false);
    openLink(this, getDocBaseUrl() + "?" + (languageParam != null ? languageParam + ";" : "") + versionParam
        + ";" + query);
  }

  private static void openLink(Component parent, String url) {
    // A preference picks the built-in browser or the system's.
    if (Preferences.getInstance().useBuiltinBrowser()) {
      AppEnvironment.getProductInfo().showUrl(parent, url, true);
    } else {
      AppEnvironment.getProductInfo().openUrl(parent, url);
    }
  }

  public void openBitstreamSettingsDoc() {
    openLink(this, "http://docs.acme.example/cgi-bin/docs/rdoc?v=" + getShortVersion(false)
        + ";d=ug908-vivado-programming-debugging.pdf;a=Device_Configuration_Bitstream_Settings");
  }

  public void openDocument(String document) {
    openLink(this, "http://docs.acme.example/cgi-bin/docs/rdoc?v=" + getShortVersion(false) + ";d=" + document);
  }

  public ActionListener createTutorialsAction() {
    return new TutorialListener(this);
  }

  public ActionListener createVideosAction() {
    return new VideosListener(this);
  }

  public ActionListener createTclReferenceAction() {
    return new ManualListener(this, "tcl");
  }

  public ActionListener createDesignHubAction(boolean enabled) {
    return new DesignHelpAction(this);
  }

  public ActionListener createSupportAction() {
    return new SupportHelpAction(this);
  }

  public ActionListener createAnswerRecordsAction() {
    return new AnswersHelpAction(this);
  }

  public ActionListener createForumsAction() {
    return new ForumsAction(this);
  }

  public ActionListener createLicenseManagerAction() {
    return new LicenseManagerAction(this);
  }

  public ActionListener createCheckUpdatesAction(boolean enabled) {
    return new CheckUpdatesAction(this);
  }

  public ActionListener createAboutAction() {
    return new AboutAction(this);
  }

  public ActionListener createShortcutsAction(boolean enabled) {
    return new ShortcutsAction(this, enabled);
  }

  public ActionListener createOptionsAction() {
    return new OptionsAction(this);
  }

  public ActionListener createFeedbackAction(boolean enabled) {
    return new FeedbackAction(this, enabled);
  }

  public ActionListener createNewProjectAction() {
    return new NewProjectAction(this);
  }

  public ActionListener createOpenProjectAction() {
    return new OpenProjectAction(this);
  }

  public ActionListener createSaveProjectAction() {
    return new SaveProjectAction(this);
  }

  public ActionListener createCloseProjectAction() {
    return new CloseProjectAction(this);
  }

  public ActionListener createExitAction() {
    return new ExitAction(this);
  }

  public ActionListener createOpenExampleAction() {
    return new OpenExampleAction(this);
  }

  public ActionListener createRecentProjectsAction() {
    return new RecentProjectsAction(this);
  }

  public ActionListener createTclConsoleAction() {
    return new TclConsoleAction(this);
  }

  public ActionListener createRunScriptAction() {
    return new RunScriptAction(this);
  }

  public ActionListener createHardwareManagerAction() {
    return new HardwareManagerAction(this);
  }

  public ActionListener createOpenRecentAction(String path) {
    return new OpenRecentAction(this, path);
  }

  public ActionListener createManageIpAction() {
    return new ManageIpAction(this);
  }

  public ActionListener createCheckpointAction() {
    return new CheckpointAction(this);
  }

  public ActionListener createButtonMenuAction(JideButton button) {
    return new ButtonMenuAction(this, button);
  }

  public ActionListener createUserGuideAction() {
    return new UserGuidesListener(this);
  }

  public ActionListener createWhatsNewAction() {
    return new WhatsNewAction(this);
  }

  private String getDocBaseUrl() {
    return "http://docs.acme.example/cgi-bin/docs/rdoc";
  }

  public ActionListener createContactAction() {
    return new ContactAction(this);
  }

  public ActionListener createKnownIssuesAction() {
    return createAnswerRecordAction(35237);
  }

  public ActionListener createAnswerRecordAction(int recordId) {
    return new AnswerPageHelpAction(this, recordId);
  }

  public ActionListener createWebTalkAction() {
    return new WebTalkAction(this);
  }

  public void toggleOption(BooleanOption option) {
    // Reads the stored value and writes its negation through setOption, so the menus and any open
    // preferences dialog follow.
    setOption(option, !Preferences.getInstance().get(option));
  }

  public void enableOption(BooleanOption option) {
    setOption(option, true);
  }

  public void disableOption(BooleanOption option) {
    setOption(option, false);
  }

  public void setOption(BooleanOption option, boolean enabled) {
    Preferences.getInstance().set(option, enabled, true);
    // All frames are repainted so every window's menus show the new value; then whichever
    // preferences dialog style is in use is refreshed if it is open.
    refreshMenus();
    if (AppEnvironment.useNewPreferences()) {
      PreferencesDialog.refreshIfOpen();
    } else {
      OptionsDialog.refreshIfOpen();
    }
  }

  public void showSettingsDialog() {
    new SettingsDialog(this).showDialog();
  }

  @Override
  protected void processEvent(AWTEvent event) {
    try {
      // A runtime exception from event handling goes to the application's handler instead of
      // escaping to the AWT event thread.
      super.processEvent(event);
    } catch (RuntimeException e) {
      AppEnvironment.handleException(e);
    }
  }

  public void displayMessage(String msg) {
    showStatus(msg);
  }

  public void showMessage(String text, boolean isError) {
    setStatus(text, isError);
  }

  public void showProgressBar(double min, double max) {
    // Sets the range of the status line's progress bar.
    statusBar.setProgress(min, max);
  }

  @Override
  public void showStatus(String msg) {
    statusBar.setStatus(msg, true);
  }

  public void setStatus(String msg, boolean showDefault) {
    statusBar.setStatus(msg, showDefault);
  }

  public void setBlinkStatus(String msg, boolean showDefault, int delay) {
    // An empty message is ignored, so the status line keeps its current text.
    if (StringUtils2.isEmpty(msg)) {
      return;
    }

    setStatus(msg, showDefault);
    // The message is set at once, then an 800 ms blink timer with the given delay keeps toggling
    // it.
    new BlinkTimer(this, 800, true, delay,
        SwingUtils.titleFor(this, true) + " Blink Timer", msg, showDefault);
  }

  public void clearStatus() {
    statusBar.clearStatus();
  }

  public String getStatus() {
    return statusBar.getStatus();
  }

  @Override
  public void initLayout() {
    // Skipped while `updating` is set or while actions are adjusting, so batch changes cause no
    // repeated relayout.
    if (!updating && !ActionHandler.isAdjusting()) {
      // Exactly at ten slow passes in a row the counter moves to 11 and the warning is issued
      // once; from then on neither counting branch below applies.
      if (updateCount == 10) {
        updateCount++;
        AppEnvironment.warnIfSluggish();
      }

      long start = Clock.now();

      // Status panels first (this reloads the layout), then the layout reset, then a repaint,
      // before the current view refreshes.
      this.refreshStatusPanels();
      this.resetLayout();
      repaint();

      ProjectView pm = this.getCurrentView();
      if (pm != null) {
        if (headerPanel != null) {
          // The header strip with the menu bar shows only while the current view holds a source or
          // design.
          headerPanel.setVisible(pm.isSourceOrDesign());
        }
        // The view state refreshes first; then the current view refreshes its state and content,
        // fires both mode events and refreshes its pane, in that order.
        this.views.refreshViewState();
        pm.refreshState();
        pm.updateContent();
        pm.fireModeChanged();
        pm.fireSecondaryModeChanged();
        pm.refreshPane();
      }

      showStatus("");
      // Clears the status text and stops memory sampling after every pass.
      MemoryMonitor.setSampling(false);

      long time = Clock.now() - start;
      // Worked example: passes of 1200 ms, 1100 ms and 300 ms move the counter to 1, then 2, then
      // back to 0. Only ten slow passes in a row reach the warning.
      if (time > 1000L) {
        if (updateCount < 10) {
          updateCount++;
          AppEnvironment.log("WARNING: updateGUI() is taking  " + time + " ms.");
        }
      } else if (updateCount < 10) {
        updateCount = 0;
      }
    }
  }

  public void refreshStatusPanels() {
    // Reloading the layout rebinds and enables the menu entries before the views refresh their
    // status.
    loadLayout();
    this.views.refreshStatus();
    ProjectView pm = this.views.getCurrentView();
    if (pm != null) {
      pm.onShow();
    }
  }

  public void refreshMenus() {
    planAhead.repaintFrames();
  }

  public void setUpdating(boolean enabled) {
    this.updating = enabled;
  }

  public void detachListeners() {
    // Clears the command of every binding in the main menu entries and in the toolbar's panel
    // entries.
    this.updateMenuBindings(commands.getEntries());
    this.updateMenuBindings(menus.getPanelEntries());
  }

  public void attachListeners() {
    // Detaching first keeps repeated calls from stacking bindings; the entries stay detached while
    // `updating` is set or there are no views.
    detachListeners();
    if (updating) {
      return;
    }
    if (views == null) {
      return;
    }
    this.views.bindResources(commands.getEntries());
    this.views.bindResources(menus.getPanelEntries());
    this.views.bindResources(menus.getEntries());
  }

  private void updateMenuBindings(HashMap<String, MenuButtonBinding> actions) {
    for (Map.Entry<String, MenuButtonBinding> e : actions.entrySet()) {
      MenuButtonBinding ab = e.getValue();
      ab.setCommand(null);
    }
  }

  @Override
  public void loadLayout() {
    // Every binding is enabled, and then the layout is saved, the menus configured and the views
    // reset, in that order.
    this.setActionsEnabled(menus.getPanelEntries(), true);
    this.setActionsEnabled(commands.getEntries(), true);
    this.saveLayout();
    commands.configure();
    this.views.resetViews();
  }

  public void syncUndoRedo() {
    // The toolbar's undo and redo bindings are enabled first.
    HashMap<String, MenuButtonBinding> edits = menus.getPanelEntries();
    HashMap<String, MenuButtonBinding> editMenuActions = new HashMap<String, MenuButtonBinding>();
    editMenuActions.put(AppCommand.UNDO.getFullName(),
        edits.get(AppCommand.UNDO.getFullName()));
    editMenuActions.put(AppCommand.REDO.getFullName(),
        edits.get(AppCommand.REDO.getFullName()));
    this.setActionsEnabled(editMenuActions, true);
    // The same map is reused: the main menu's undo and redo bindings overwrite the two keys. A
    // missing entry gives a null value, which setActionsEnabled skips.
    edits = commands.getEntries();
    editMenuActions.put(AppCommand.UNDO.getFullName(),
        edits.get(AppCommand.UNDO.getFullName()));
    editMenuActions.put(AppCommand.REDO.getFullName(),
        edits.get(AppCommand.REDO.getFullName()));
    this.setActionsEnabled(editMenuActions, true);
  }

  @Override
  public void saveLayout() {
    // The toolbar updates before the views save their layout.
    this.menus.update();
    // the frames shown now are the front view's layout, which resetting the views restores
    this.views.saveLayout();
    // The toolbar strip hides while no view is current.
    this.menuPanel.setVisible(this.getCurrentView() != null);
  }

  private void setActionsEnabled(HashMap<String, MenuButtonBinding> actions, boolean enable) {
    for (Map.Entry<String, MenuButtonBinding> e : actions.entrySet()) {
      MenuButtonBinding ab = e.getValue();
      // Null bindings are skipped; every call in this class passes true.
      if (ab != null) {
        ab.setEnabled(enable);
      }
    }
  }

  @Override
  public void resetLayout() {
  }

  public Project2 getProjectRef() {
    return this.project;
  }

  @Override
  public StatusLine getPanelState() {
    return this.statusBar;
  }

  @Override
  public ContentView getPanel() {
    return this.getCurrentView();
  }

  @Override
  public DockingManager getDockingManager() {
    // Comes from the current view, or else the DialogOwner; it is null only when both are missing.
    ViewHost pm = this.getProjectView_or_Holder();
    return (pm != null) ? pm.getDockingManager() : null;
  }

  @Override
  public ArrayList<CodeView> getDockableList() {
    // The code views of the current view, or null without one.
    return (this.getCurrentView() != null) ? this.getCurrentView().getCodeViews() : null;
  }

  public String getStatusText() {
    return this.statusBar.getStatus();
  }

  @Override
  public MainMenuManager getWorkspace() {
    return commands;
  }

  @Override
  public StatusBar getStatusBar() {
    return this.menus;
  }

  @Override
  public CommandBar getCommandBar() {
    return this.menus.getCommandBar();
  }

  private RunModeSettings runModeSettings;

  /** The remembered answer to how long tasks of this window run (see PlanAheadBaseTab.chooseRunMode). */
  public RunModeSettings getRunModeSettings() {
    // Created on first request and then kept, so every caller sees the same settings for this
    // window.
    if (runModeSettings == null) {
      runModeSettings = new RunModeSettings();
    }
    return runModeSettings;
  }

  /** How the views of the window are shown at present (top or bottom side of the device, ...). */
  public WindowViewSettings getViewSettings() {
    // A new settings object on each call.
    return new WindowViewSettings(this);
  }

  /**
   * Shows the selection of the current view again in all views of its design, as after a Tcl
   * command that may have changed what the views show.
   */
  public void restoreSelection() {
    ProjectView pv = getCurrentView();
    // Nothing happens without a view or a selection.
    if (pv == null || pv.getSelection() == null) {
      return;
    }
    // The selected items are copied into a new list and set again, so the selection is re-applied
    // to the views.
    pv.setSelection(new ArrayList<Object>(pv.getSelection().getSelectedItems()));
  }

  /** Brings the dockable frame that holds the component to the front and gives the component the focus. */
  public void focus(Component component) {
    if (component == null) {
      return;
    }
    java.awt.Container parent = component.getParent();
    // Walks up to the nearest dock frame holding the component; a component outside any dock frame
    // only gets the focus request.
    while (parent != null && !(parent instanceof com.jidesoft.docking.DockableFrame)) {
      parent = parent.getParent();
    }
    if (parent != null) {
      getDockingManager().activateFrame(((com.jidesoft.docking.DockableFrame) parent).getKey());
    }
    component.requestFocusInWindow();
  }

  @Override
  public boolean isDead() {
    return this.dead;
  }

  public DialogOwner getDesignView() {
    return this.views;
  }

  public StateMonitorView getFloorplan() {
    return floorplanView;
  }

  @Override
  public void setVisible(boolean visible) {
    // Showing is deferred with invokeLater unless Tcl is connected; hiding happens at once.
    if (visible && !AppEnvironment.isTclConnected()) {
      SwingUtilities.invokeLater(() -> setVisibleNow(visible));
      return;
    }
    setVisibleNow(visible);
  }

  private void setVisibleNow(boolean visible) {
    super.setVisible(visible);
    if (!visible) {
      // Hiding the window also hides the DialogOwner's dock area; this needs the views, so it
      // cannot run after cleanup.
      views.getDockArea().setVisible(false);
    }
  }

  public void saveLaunchStats() {
    // Needs a non-null project, which is dereferenced in the checks. Statistics are kept only for
    // saved, directory-based projects in the default mode.
    if (!AppEnvironment.isLabtools() && !AppEnvironment.isVitisAnalyzerMode() && !AppEnvironment.isXppMode()
        && !project.isTemporary() && !project.isFileBased() && !project.isManagedIp()) {
      HashMap allActions = ActionHandler.getIssuedActions();
      Map strActions = ActionRunner.getCollectedStrings();

      ProjectStats info = new ProjectStats();
      // The launch counters come from a preference, defaulting to four zeros when it is unset.
      info.parseCounters(Preferences.getInstance().getString("PA_LAUNCH_COUNTER", "0 0 0 0"));
      if (allActions.size() > 0) {
        info.addActions(ActionHandler.getIssuedActions());
      }
      if (strActions.size() > 0) {
        info.addStrings(strActions);
      }
      // Both collections are cleared after they are added, so the next save counts only new
      // actions.
      allActions.clear();
      strActions.clear();
      info.save(project);
    }
  }

  public void showBusyDialog(String msg) {
    TclExecutionMonitor pm = new TclExecutionMonitor(msg);
    // The monitor's dialogs belong to this window's DialogOwner.
    pm.owner = getDialogOwner();

    // stop progress monitor watching project flow, etc
    if (!AppEnvironment.isBackgroundTaskActive()) {
      ConfigRegistry.getInstance().fire(ConfigEventType.STOP_PROGRESS_DIALOG, null, pm, false);
    }
    ProgressHub.getProgressMonitors().onStart(pm);

    // The task runs later on the event thread, and is skipped if a background task started in the
    // meantime.
    SwingUtilities.invokeLater(() -> {
      if (AppEnvironment.isBackgroundTaskActive()) {
        return;
      }
      new TaskRunner(this, pm).runTask();
    });
  }

  @Override
  public JFrame getMainFrame() {
    return this.frame;
  }

  public FrameHolder getHostWindow() {
    return this.host;
  }

  public void showStartPage() {
    getDesignView().showStartPage();
  }

  public boolean isStartPageShown() {
    return getDesignView().isStartPageShown();
  }

  public void openStartPage(boolean reload, boolean select, boolean focus) {
    // A null page opens the start page; the flags are passed on to the DialogOwner.
    getDesignView().openPage(null, reload, false, select, focus);
  }

  public void closeStartPage() {
    // Closes the page only when one is open.
    if (getDesignView().isPageOpen()) {
      getDesignView().closePage(false, null, false, true);
    }
  }

  public boolean isSourceEnabled(Project2 project) {
    // Truth rules: the project must be non-null. A temporary project qualifies only in analyzer or
    // Xpp mode. File-based and managed IP projects never qualify, and neither does any labtools,
    // preview, embedded or system-view window. Example: a saved project that is not file-based, in
    // the default mode, gives true; a temporary one in the default mode gives false.
    return project != null
        && (AppEnvironment.isVitisAnalyzerMode() && project.isTemporary()
            || AppEnvironment.isXppMode() && project.isTemporary() || !project.isTemporary())
        && !project.isFileBased() && !project.isManagedIp()
        && !AppEnvironment.isLabtools() && !isPreviewOnly() && !AppEnvironment.isEmbedded()
        && !AppEnvironment.isSystemView();
  }

  public void toFront() {
    bringToFront(0);
  }

  public void bringToFront(int delay) {
    if (frame != null) {
      // Brings only this window's frame forward, and only when there is one.
      frame.toFront();
    }
  }

  /**
   * Runs a command through the handler that the current view has for it; nothing happens while
   * there is no view, no handler, or the handler can not run now.
   */
  final void runCommand(ActionKey key) {
    ProjectView view = getCurrentView();
    ActionHandler handler = (view != null) ? view.getHandler(key) : null;
    // The handler must both exist and be able to run now; otherwise the command does nothing.
    if (handler != null && handler.canRunNow()) {
      handler.runWithHandling();
    }
  }

  // ------------------------------------------------------------------------------------------
  // The actions of the menus: the help menu and the debug menu (see MainMenuManager.addDebugMenu)
  // ------------------------------------------------------------------------------------------

  final void openHelpTopic(String query) {
    openHelpPage(query);
  }

  static String getVersionPrefix(boolean useDash) {
    return getShortVersion(useDash);
  }

  public ActionListener getDocumentationAction() {
    // Each of these factory methods returns a new listener bound to this window on every call.
    return new DocumentationListener(this);
  }

  public ActionListener getQuickTakeVideosAction() {
    return new VideosListener(this);
  }

  public ActionListener getReleaseNotesAction() {
    return new ReleaseNotesListener(this);
  }

  /** Documentation and tutorials. */
  public ActionListener getPrevAction() {
    return new TutorialListener(this);
  }

  /** Video tutorials. */
  public ActionListener getOpenProjectAction() {
    return new VideosListener(this);
  }

  /** Release notes. */
  public ActionListener getHelpAction() {
    return new ReleaseNotesListener(this);
  }

  /** Answer records. */
  public ActionListener getOptionsAction() {
    return new AnswersHelpAction(this);
  }

  /** Support. */
  public ActionListener getToolsAction() {
    return new SupportHelpAction(this);
  }

  /** The product on the web. */
  public ActionListener getWindowAction() {
    return new VivadoHelpAction(this);
  }

  /** Regression results. */
  public ActionListener getAboutAction() {
    return new ClearListener(this);
  }

  /** Event report. */
  public ActionListener getFilterAction() {
    return new ActionDispatchListener(this);
  }

  /** User preferences. */
  public ActionListener getCloseAction() {
    return new DeferredActionListener(this);
  }

  /** Screen capture. */
  public ActionListener getRefreshAction() {
    return new ScreenCaptureListener(this);
  }

  /** Script history, with or without comments. */
  public ActionListener setHistoryAction(boolean withoutComments) {
    return new FlagToggleListener(this, withoutComments);
  }

  /** Clears the script history. */
  public ActionListener getExitAction() {
    return new ResetListener(this);
  }

  /** Replays a script. */
  public ActionListener getRunAction() {
    return new ReplayListener(this);
  }

  /** Generates the robot script, with or without exit. */
  public ActionListener setGenerateAction(boolean withExit) {
    return new RobotRunListener(this, withExit);
  }

  /** Replays the robot script. */
  public ActionListener getResetAction() {
    return new ResetListener2(this);
  }

  /** Generates and replays the robot script, with or without exit. */
  public ActionListener setReplayAction(boolean withExit) {
    return new RobotRunDelayedListener(this, withExit);
  }

  /** The robot script editor. */
  public ActionListener getSelectAction() {
    return new RobotNewListener(this);
  }

  /** Tracker results of the head. */
  public ActionListener getCopyAction() {
    return new ResultsDbHeadListener(this);
  }

  /** Tracker results of the branch. */
  public ActionListener getPasteAction() {
    return new ResultsDb2017Listener(this);
  }

  /** Local tracker results. */
  public ActionListener getDeleteAction() {
    return new TrackerDialogListener(this);
  }

  /** Logged tracker results. */
  public ActionListener getUndoAction() {
    // The same listener class as getDeleteAction, so both open the same kind of tracker dialog.
    return new TrackerDialogListener(this);
  }

  /** The loaded classes. */
  public ActionListener getRedoAction() {
    return new LoadedClassesExportListener(this);
  }

  /** The live threads. */
  public ActionListener getFitAction() {
    return new SaveLoadedClassesListener(this);
  }

  /** The usage data. */
  public ActionListener getStopAction() {
    return new WebServerListener(this);
  }

  /** The usage data window. */
  public ActionListener setToggleAction(boolean enabled) {
    return new OpenWindowListener(this);
  }

  /** The viewer. */
  public ActionListener getLicenseAction() {
    return new DocumentOpenListener(this);
  }

  // ------------------------------------------------------------------------------------------
  // The window under the names that the application and the views use
  // ------------------------------------------------------------------------------------------

  /** The frame of the window, or null without a display. */
  public JFrame getWindow() {
    return frame;
  }

  public FrameHolder getFrameHolder() {
    return host;
  }

  /** The window manages its own frame: see restore and toFront. */
  public ProjectWindow getWindowManager() {
    return this;
  }

  /** Brings the frame back from an icon. */
  public void restore() {
    if (frame != null && (frame.getExtendedState() & Frame.ICONIFIED) != 0) {
      // Only the iconified bit is cleared: a state of MAXIMIZED_BOTH plus ICONIFIED (6 | 1 = 7)
      // becomes 6, so the frame comes back maximized.
      frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
    }
  }

  public MainMenuManager getMainMenu() {
    return commands;
  }

  public StatusLine getStatusBarPanel() {
    return statusBar;
  }

  public ProjectView getProjectView() {
    return getCurrentView();
  }

  /**
   * The toolbar command whose entries follow the run configurations: refreshing it builds the
   * window's menus and toolbar again, so they list the configurations as stored now.
   */
  public ui.app.actions.commands.Command getCurrentCommand() {
    // Each call returns a new command whose run repaints all frames through refreshMenus.
    return () -> refreshMenus();
  }

  /** The manager of the window's view tabs (their titles and which one is in front), or null. */
  public ui.views.tabs.ViewManager getViewTabs() {
    return views != null ? views.getViewManager() : null;
  }

  /** The size a newly opened view starts with: that of the window, or 1000x700 while it is not laid out. */
  public java.awt.Dimension getDefaultViewSize() {
    java.awt.Dimension size = getSize();
    // Worked example: a window not yet laid out measures 0x0, so views open at 1000x700; a
    // laid-out window of 1400x900 gives a copy of that size.
    return (size.width > 0 && size.height > 0) ? new java.awt.Dimension(size) : new java.awt.Dimension(1000, 700);
  }

  /** The messages view of the window's front view, or null. */
  public ui.views.crossprobe.MessagePanel getMessagePanel() {
    return views != null ? views.getMessagePanel() : null;
  }

  /** The panel of the window's views, which holds its messages view (see getMessagePanel). */
  public ProjectWindow getViewPanel() {
    return this;
  }

  /** The settings of the design the window shows (its program-debug mode among them); null without one. */
  public ui.project.Project getSettings() {
    ProjectView view = getCurrentView();
    return view != null ? view.getProjectHolder() : null;
  }

  /** Takes off the front view's design the highlights of the colour of the key. */
  public void clearHighlight(ui.frmwork.ColorKey key) {
    ProjectView view = getCurrentView();
    if (view != null && view.getHighlightManager() != null) {
      // The colour comes from the preferences for the key, and only highlights of that colour are
      // removed.
      view.getHighlightManager().removeColorHighlights(Preferences.getInstance().getColor(key));
    }
  }

  /** The project (design) the window shows, or null. */
  public Project2 getDesign() {
    return getProject();
  }

  /** The Properties view of the window's front view, or null. */
  public ui.views.ToolbarModel getToolbarModel() {
    ProjectView view = getCurrentView();
    return view != null ? view.getPropertiesView() : null;
  }

  /** The view in front of the active project window, which may be another window than this one. */
  public ProjectView getCanvasOfActiveFrame() {
    // Asks the application, so the view may belong to another window.
    return PlanAhead.getInstance().getCanvasOfActiveFrame();
  }

  public ContentView getViewOfActiveFrame() {
    return getCurrentView();
  }

  /** The view that custom commands run in. */
  public ProjectView getCommandTarget() {
    return getCurrentView();
  }

  public boolean hasProject() {
    return project != null;
  }

  public static ProjectWindow findOwner(Component component) {
    return findProjectWindow(component);
  }

  public static boolean confirmTerminateRunning(ProjectView view, String action, Runnable onReset) {
    return confirmTerminateRuns(view, action, onReset);
  }

  /** Asks whether to exit; true when the user agrees. */
  public boolean confirmExit(Container parent) {
    // Closing the dialog gives CLOSED_OPTION, which counts as no.
    int answer = JOptionPane.showConfirmDialog(parent, "OK to exit " + AppEnvironment.getAppName() + "?",
        "Exit " + AppEnvironment.getAppName(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    return answer == JOptionPane.YES_OPTION;
  }

  public void updateTitle() {
    refreshTitle(this);
  }

  /** Takes the title of the project that the other window shows. */
  public void updateFrom(ProjectWindow other) {
    refreshTitle(other);
  }

  /** Brings the titles of the windows up to date with their projects. */
  public static void updateAllTitles() {
    // Every window the application lists is updated with its own project.
    for (ProjectWindow window : PlanAhead.getInstance().getFramesOf()) {
      window.updateTitle();
    }
  }

  /**
   * Brings the enabled state of the window's menu items and tool bar buttons up to date with their
   * handlers. (refreshMenus repaints every window, which calls this again for each.)
   */
  public void refreshActions() {
    // Enables every binding of the toolbar panel and of the main menu; unlike loadLayout, it
    // neither saves the layout nor resets the views.
    this.setActionsEnabled(menus.getPanelEntries(), true);
    this.setActionsEnabled(commands.getEntries(), true);
  }

  public void updateActions() {
    refreshMenus();
  }

  /** Brings the status panels up to date and repaints the window. */
  public void refreshDisplay() {
    refreshStatusPanels();
    repaint();
  }

  public void restoreLayout() {
    loadLayout();
  }

  public void storeLayout() {
    saveLayout();
  }

  /** Keeps the sizes and places of the dialogs, which the preferences hold. */
  public void storeDialogs() {
    Preferences.getInstance().store();
  }

  public void saveAll() {
    storeLayout();
    storeDialogs();
  }

  public void setLoading(boolean loading) {
    // Raising this flag pauses initLayout and listener binding until it is lowered.
    setUpdating(loading);
  }

  public void showProgress(String msg) {
    showStatus(msg);
  }

  /** Before the project closes: the window stops following it. */
  public void prepareClose() {
    // From here on, initLayout and attachListeners do nothing until `updating` is cleared again.
    updating = true;
    detachListeners();
  }

  /**
   * Saves what the window shows and closes its views.
   *
   * @param saveProject the project is saved first
   * @param saveLayout the layout is kept for the next start
   * @param closeViews the views are closed
   */
  public void saveAndClose(boolean saveProject, boolean saveLayout, boolean closeViews) {
    // The save runs through the current view's handler, so nothing happens without a project, a
    // view or a handler that can run now.
    if (saveProject && project != null) {
      runCommand(CommandId.SAVE_PROJECT);
    }
    if (saveLayout) {
      // Stores the layout and then the preferences holding the dialog places.
      storeLayout();
      storeDialogs();
    }
    if (closeViews) {
      closeAllViews();
    }
  }

  public void closeAllViews() {
    // Nothing happens before buildLayout or after cleanup.
    if (views != null) {
      views.closeAllViews(null, true, false, false, false);
    }
  }

  /** Lets the frame of the window go. */
  public void dispose() {
    // The host releases the frame; this window's own fields stay as they are.
    if (host != null) {
      host.detachFrame();
    }
  }

  // -------------------------------------------------------------------------
  // Forms the views and the commands call
  // -------------------------------------------------------------------------

  /** Closes the program from this window; with confirm the user is asked first. */
  public void close(boolean confirm) {
    exitApplication(confirm);
  }

  /** Whether exiting from the window is refused now, see {@link #canExit}. */
  public boolean isExitVetoed(ProjectWindow window) {
    // A null window means this window; the answer is the negation of the application's canExit.
    return !(window == null ? this : window).canExit();
  }

  /** The handler of the command in the window's views, or null. */
  public ActionHandler findAction(ActionKey key) {
    // Looks up the handler in the DialogOwner; null after cleanup or before buildLayout.
    return getViews() == null ? null : getViews().getAction(key);
  }

  /** The tab the window shows, or null. */
  public PlanAheadBaseTab getBaseTab() {
    return getCurrentView();
  }

  /** The design view the window shows, or null. */
  public ProjectView getCanvas() {
    return getCurrentView();
  }

  /** The view the window shows, or null. */
  public ProjectView getMainView() {
    return getCurrentView();
  }

  /** The owner of the window's dialogs and of its design stages. */
  public DialogOwner getDialogOwner() {
    return getViews();
  }

  /** The owner of the window's dialogs and of its design stages. */
  public DialogOwner getOwner() {
    return getViews();
  }

  public JFrame getFrame() {
    return getMainFrame();
  }

  /** The main panel of the window's application: the window itself. */
  public DockableMainPanel getApplication() {
    return this;
  }

  /** The menu bar of the window. */
  public CommandBar getMenuBar() {
    // Null when the menu manager is gone, as after cleanup.
    return getMainMenu() == null ? null : getMainMenu().getMenuBar();
  }

  /** The toolbar of the window. */
  public StatusBar getToolbar() {
    return getStatusBar();
  }

  /** The manager of the views of the window. */
  public ui.views.tabs.ViewManager getViewManager() {
    return getViews() == null ? null : getViews().getViewManager();
  }

  /** The settings the window's dialogs open with. */
  public Preferences getPreferences() {
    return Preferences.getInstance();
  }

  /** The group of documents the window's reports open in: the source viewer's in the analyzer. */
  public ui.docs.tabs.TabbedDocumentGroup getProjectWorkspace() {
    // The source viewer, so it is null outside analyzer mode.
    return getSourceViewer();
  }

  /** Brings everything the window shows up to date. */
  public void refresh() {
    refreshAll();
  }

  /** Brings everything the given window (this one for null) shows up to date. */
  public void refresh(ProjectWindow window) {
    (window == null ? this : window).refreshAll();
  }

  /** Whether the window's frame is in its normal (restored) state, neither iconified nor maximized. */
  public boolean isRestored() {
    JFrame mainFrame = getMainFrame();
    // True only for exactly the normal state; maximized or iconified frames, or no frame at all,
    // give false.
    return mainFrame != null && mainFrame.getExtendedState() == JFrame.NORMAL;
  }

  /** Shows the About dialog of the program over the window. */
  public void showAboutDialog() {
    // The listener receives a null event.
    createAboutAction().actionPerformed(null);
  }
}
