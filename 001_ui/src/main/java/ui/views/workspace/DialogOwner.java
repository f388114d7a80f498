package ui.views.workspace;

import ui.views.FloorplanView;
import ui.views.timing.TimingResultsView;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.ViewHost;
import ui.WorkspaceSettings;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.AppCommand;
import ui.frmwork.MenuButtonBinding;
import ui.project.Project;
import ui.data.design.FileMgr;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.actions.ProjectActions;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;
import ui.views.DocumentLayout;
import ui.views.HardwareDebugView;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.TclConsoleView;
import ui.views.ViewSource;
import ui.views.ViewType;
import ui.views.crossprobe.MessagePanel;
import ui.views.design.DesignView;
import ui.views.design.OutlinePanel;
import ui.views.design.StageEntry;
import ui.views.exploreahead.ExploreAheadPanel;
import ui.views.exploreahead.ExploreAheadView;
import ui.views.exploreahead.LogView;
import ui.views.exploreahead.ReportsTreeView;
import ui.views.gadgetpane.ViewModel;
import ui.views.messages.panel.MessageScope;
import ui.views.opensource.SourcesView;
import ui.views.flow.FlowView;
import ui.views.flow.Model2;
import ui.views.flow.navigator.FlowNavigatorView;
import ui.views.gettingstarted.GettingStartedView;
import ui.views.layout.ViewContainer;
import ui.views.refresh.ViewRefresher;
import ui.views.stages.DebugStage;
import ui.views.stages.HardwareStage;
import ui.views.tabs.ViewManager;
import ui.views.window.Views;
import ui.views.simulation.Document2;
import ui.views.workspace.design.DesignWindow;

/**
 * The views of a project window, and the owner of the dialogs that they open. The window shows
 * one stage at a time (project manager, IP integrator, the elaborated, synthesized, I/O and
 * implemented designs, simulation, hardware manager); each stage holds one project view for each
 * of its open designs, and the banner that heads it. The views dock their tool views into the
 * window's dock area; the flow navigator sits beside it, and collapses to the outline strip.
 */
public class DialogOwner extends DesignWindow implements ViewHost, DesignView, IpStatusPanel, Views {
    /**
     * An EnumMap goes through the stages in the order of DesignStage's constants, so getViews,
     * findViewOf and the other scans see the stages in that order.
     */
    private final EnumMap<DesignStage, StageEntry> stages = new EnumMap<>(DesignStage.class);
    /**
     * NONE until a stage is shown and again after the views close; getSelectedStage turns it into
     * null.
     */
    private DesignStage currentStage = DesignStage.NONE;
    private ViewManager viewManager;
    private ViewRefresher refreshTarget;

    private DockArea dockArea;
    private ui.views.panels.DesignPanel mainPanel;
    private OutlinePanel sidePanel;
    private JPanel toolbarPanel;
    private JPanel messageBar;
    private JPanel waveformToolbar;
    private JPanel liveModeToolbar;
    private ui.views.gettingstarted.GettingStartedBase startPage;
    /** The window's own tool views, which every view of its project shows: by their kind. */
    private final LinkedHashMap<ViewSource, ReportView> windowViews = new LinkedHashMap<>();

    /** The window's own commands, by their key: those that the stage banners and menus run. */
    private final HashMap<ActionKey, ActionHandler> handlers;
    /**
     * In the order the panels registered; a panel is held once.
     */
    private final ArrayList<ExploreAheadPanel> exploreListeners;
    /**
     * Set by cleanup only, and never cleared; DesignLoader stops polling once it is true.
     */
    private boolean dead;
    private HardwareDebugView debugView;

    public DialogOwner(ProjectWindow window) {
        // set before super(): the tab registers its commands while it is made
        handlers = new HashMap<>();
        // Both collections must exist before super(window), which registers commands through this
        // window.
        exploreListeners = new ArrayList<>();
        super(window);
        // The window's own commands go in first, so a registry below that registers the same key
        // string replaces them (see registerHandler).
        registerHandler(ui.frmwork.CommandId.EXIT, new ui.views.commands.FileExitCommand(this));
        registerHandler(ui.frmwork.CommandId.OPEN_PROJECT, new ui.views.commands.FileOpenProjectCommand(this));
        registerHandler(ui.frmwork.CommandId.NEW_PROJECT, new ui.views.commands.NewProjectCommand(this));
        registerHandler(ui.frmwork.CommandId.NEW_IP_LOCATION, new ui.views.ipupgrade.NewIpLocationCommand(this));
        registerHandler(ui.frmwork.CommandId.OPEN_IP_LOCATION, new ui.views.ipupgrade.OpenIpLocationCommand(this));
        registerHandler(ui.frmwork.CommandId.ABOUT, new ui.views.commands.HelpAboutAction(this));
        registerHandler(ui.frmwork.CommandId.ADD_DESIGN_TOOLS, new ui.views.commands.AddDesignToolsAction(this));
        registerHandler(ui.frmwork.CommandId.LICENSE_MANAGE, new ui.HelpMenuCommand(this, "LicenseManage", window.createLicenseManagerAction()));
        registerHandler(ui.frmwork.CommandId.LICENSE, new ui.HelpMenuCommand(this, "License", window.createLicenseManagerAction()));
        registerHandler(ui.frmwork.CommandId.LEAVE_FEEDBACK_HELP, new ui.HelpMenuCommand(this, "LeaveFeedbackHelp", window.createFeedbackAction(true)));
        registerHandler(ui.frmwork.CommandId.OPEN_EXAMPLE_PROJECT, new ui.views.commands.OpenExampleProjectCommand(this));
        registerHandler(ui.frmwork.CommandId.OPEN_CHECKPOINT, new ui.views.commands.checkpoint.OpenCheckpointAction(this));
        registerHandler(ui.frmwork.AppCommand.COPY, new ui.views.delete.CopyAction(this));
        registerHandler(ui.frmwork.AppCommand.PASTE, new ui.views.delete.PasteAction(this));
        // The registry comes after the window's own commands: a command of an already taken key
        // string replaces the earlier one.
        ui.commands.CommandRegistry.registerCommands(this);
        // Registered after the general registry, so this command stands for its key string
        // whatever that registry put there.
        registerHandler(ui.frmwork.CommandId.OPEN_HARDWARE_MANAGER, new ui.views.actions.OpenHardwareManagerCommand(this));
        // Registers last, so its commands win over every earlier one with the same key string.
        app.xpp.command.CommandRegistry.registerHandlers(this);
    }

    /** Builds the panels of the window; the window lays them out. */
    public void init() {
        // Must run before the panels are used: until then the dock area, the toolbar panel and the
        // side panel are null.
        refreshTarget = new ViewRefresher(this);
        dockArea = new DockArea(this);
        // the window's own tool views and its start page dock in the window's layout
        setDockingManager(dockArea.getDockingManager());
        // The navigator is made before the main and side panels, which both take it.
        flowNavigator = new FlowNavigatorView(this);
        mainPanel = new ui.views.panels.DesignPanel(this);
        mainPanel.add(flowNavigator, BorderLayout.CENTER);
        sidePanel = new OutlinePanel(parentWindow, flowNavigator);
        toolbarPanel = new JPanel(new BorderLayout());
        toolbarPanel.setOpaque(false);
        waveformToolbar = new JPanel(new BorderLayout());
        liveModeToolbar = new JPanel(new BorderLayout());
        messageBar = new JPanel(new BorderLayout());
        // Replaced whenever setProject changes the project.
        viewManager = new ViewManager(project, this);
    }

    // ======================================================================== the window

    /** The project window that holds these views (its frame owns the window's dialogs). */
    public ProjectWindow getMainFrame() {
        return parentWindow;
    }

    /** This window's views; the stage commands reach the owner through their views. */
    public DialogOwner getOwner() {
        return this;
    }

    /** The frame of the window, the parent of its dialogs. */
    public JFrame getFrame() {
        return parentWindow.getMainFrame();
    }

    public JFrame getMainWindow() {
        return getFrame();
    }

    public JFrame getWindow() {
        return getFrame();
    }

    public Window getOwnerWindow() {
        return getFrame();
    }

    public JFrame getDialogParent() {
        return getFrame();
    }

    public Component getParentComponent() {
        return parentWindow;
    }

    public Component getComponent() {
        return parentWindow;
    }

    public Component getProgressOwner() {
        return parentWindow;
    }


    public boolean isDead() {
        return dead;
    }

    /** True while the window's frame is shown and enabled (also while one of its dialogs has the focus). */
    public boolean isActive() {
        JFrame frame = getFrame();
        return frame != null && frame.isShowing() && frame.isEnabled();
    }

    /** True while a background task of the window runs; commands wait for it. */
    public boolean isBusy() {
        return AppEnvironment.isBackgroundTaskActive();
    }

    /** A read-only project may not be changed from the parentWindow. */
    public boolean isLocked() {
        return project != null && project.isReadOnly();
    }

    /** Changes may be propagated to the other windows only from a project that may change. */
    public boolean isPropagateAvailable() {
        // Propagating needs a writable project and more than one open frame of the application.
        return project != null && !isLocked() && PlanAhead.getInstance().getFramesOf().size() > 1;
    }

    /** False with a message to the user when the project is read-only. */
    public boolean checkReadOnlyProject() {
        ProjectView view = getCurrentView();
        // With no view in front only the lock is checked; no message is shown here.
        return view != null ? view.checkReadOnlyProject() : !isLocked();
    }

    // ======================================================================== the panels

    /** The main panel beside the views, which holds the flow navigator. */
    public ui.views.panels.DesignPanel getMainPanel() {
        return mainPanel;
    }

    public JPanel getSidePanel() {
        return sidePanel;
    }

    /** The strip that stands for the flow navigator while it is collapsed. */
    public JPanel getRestorePanel() {
        return sidePanel;
    }

    @Override
    public OutlinePanel getOutline() {
        return sidePanel;
    }


    /** The panel above the views, which holds the banner of the stage in front. */
    public JPanel getToolbarPanel() {
        return toolbarPanel;
    }

    public JComponent getMessageBar() {
        return messageBar;
    }

    public DockArea getDockArea() {
        return dockArea;
    }

    public DockArea getContentArea() {
        return dockArea;
    }

    @Override
    public DocumentLayout getDockingManager() {
        return dockArea.getDockingManager();
    }

    public DocumentLayout getDockManager() {
        return getDockingManager();
    }

    @Override
    public DocumentLayout getLayoutManager() {
        return getDockingManager();
    }

    public DocumentLayout getUndoManager() {
        return getDockingManager();
    }

    public ViewManager getViewManager() {
        return viewManager;
    }

    public ViewManager getSourceSelector() {
        return viewManager;
    }

    public ViewRefresher getRefreshTarget() {
        return refreshTarget;
    }

    /** The Tcl console of the window. */
    public TclConsoleView getConsoleView() {
        // Null before a project is set, after the views close, and in analyzer mode, where the
        // window makes no tool views.
        ReportView console = windowViews.get(ViewType.CONSOLE);
        return console instanceof TclConsoleView ? (TclConsoleView) console : null;
    }

    /** The window's own tool views (Tcl Console, Messages, Log, Reports, Design Runs) by their kind. */
    public Map<ViewSource, ReportView> getWindowViews() {
        return windowViews;
    }

    /** The window's own tool view of the kind, or null. */
    public ReportView getWindowView(ViewSource key) {
        return windowViews.get(key);
    }

    /**
     * Makes the window's own tool views for its project: they take the window as their host and
     * show in the frames of every view of the project.
     */
    private void createWindowViews() {
        windowViews.put(ViewType.CONSOLE, new TclConsoleView(ViewType.CONSOLE, this) { });
        windowViews.put(ViewType.MESSAGES, new MessagePanel(this, MessageScope.PROJECT));
        if (!project.isInMemory()) { // an in-memory project (the lab edition's) has no runs, reports or IP
            windowViews.put(ViewType.LOG, new LogView(this));
            windowViews.put(ViewType.REPORTS, new ReportsTreeView(this));
            windowViews.put(ViewType.DESIGN_RUNS, new ExploreAheadPanel(this));
            windowViews.put(ViewType.IP_STATUS_RESULTS, new ui.views.ipstatus.CatalogView(this));
        }
    }

    @Override
    public JPanel getWaveformToolbar() {
        return waveformToolbar;
    }

    @Override
    public JPanel getLiveModeToolbar() {
        return liveModeToolbar;
    }

    /** Puts the waveform toolbar above the views, in place of the stage banner. */
    @Override
    public void initWaveformToolbar() {
        // The stage banner leaves the panel; the next showStage removes the waveform toolbars and
        // puts a banner back.
        toolbarPanel.removeAll();
        toolbarPanel.add(waveformToolbar, BorderLayout.CENTER);
        toolbarPanel.add(liveModeToolbar, BorderLayout.EAST);
        waveformToolbar.setVisible(true);
        layoutToolbars();
    }

    @Override
    public void layoutToolbars() {
        toolbarPanel.revalidate();
        toolbarPanel.repaint();
    }

    /** The window shows waveforms only: no flow navigator, no outline, no stage banner. */
    @Override
    public void setupWaveformMode() {
        // The navigator and outline are hidden before the waveform toolbars take the banner's
        // place.
        parentWindow.setMainVisible(false);
        sidePanel.setVisible(false);
        initWaveformToolbar();
    }

    // ======================================================================== the project

    @Override
    public Project2 getProject() {
        return project;
    }

    public Project2 getProjectRef() {
        return project;
    }

    public Project2 getCurrentProject() {
        return project;
    }


    /** The source that the window's views register for the project's events under. */
    public Project2 getScope() {
        return project;
    }

    /** The sources and IP of the project, or null without a project. */
    public FileMgr getDesignManager() {
        return project != null ? project.getDesignMgr() : null;
    }

    public boolean hasNoProject() {
        return project == null;
    }

    public boolean isProjectOpen() {
        return project != null && !project.isClosing();
    }

    /** True once a design of the project is open in a stage of its own. */
    public boolean isDesignLoaded() {
        for (StageEntry entry : stages.values()) {
            // Only design stages get an OpenPhaseState, so an open project manager, IP integrator,
            // simulation or hardware stage never counts.
            if (entry instanceof OpenPhaseState && !entry.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the project: the views of the previous one close, and the project manager stage
     * opens with the view of the project's own design.
     */
    public void setProject(Project2 newProject) {
        // Setting the same project again, null included, does nothing: the views stay as they are.
        if (project == newProject) {
            return;
        }
        // The old views close with the old view manager, before it is replaced below.
        closeViews();
        project = newProject;
        viewManager = AppEnvironment.isVitisAnalyzerMode() ? new ui.workspace.WorkspaceViewManager(project, this) : new ViewManager(project, this);
        if (project != null) {
            // Outside analyzer mode only; there the window has no console, messages or other own
            // tool views.
            if (!AppEnvironment.isVitisAnalyzerMode()) createWindowViews();
            ui.views.stages.DesignStageOpener.attach(this, project);
            // Only the first design of the project manager stage gets a view: the loop ends after
            // one.
            for (Project design : project.getDesignsForStage(DesignStage.PROJECT_MANAGER)) {
                openView(DesignStage.PROJECT_MANAGER, design);
                break;
            }
            showStage(DesignStage.PROJECT_MANAGER);
        } else {
            // no project: the start page fills the window
            showStartPage();
        }
        refreshStatus();
    }

    public void closeProject() {
        // With no project open, setProject returns at once, and only the stage and banner are
        // reset here.
        setProject(null);
        currentStage = DesignStage.NONE;
        toolbarPanel.removeAll();
        layoutToolbars();
    }

    public Project getProjectHolder() {
        ProjectView view = getCurrentView();
        return view != null ? view.getProjectHolder() : null;
    }

    /** Brings the view of the design to the front, opening it in the stage of its kind. */
    public void setActiveProject(Project design) {
        if (design == null) {
            return;
        }
        ProjectView view = findViewOf(design);
        if (view == null) {
            // A design whose key has no known kind opens in the project manager stage.
            view = openView(DesignStage.fromKey(design.getKey()), design);
        }
        activateView(view);
    }

    public void setActiveDesign(Project design) {
        setActiveProject(design);
    }

    @Override
    public void openProjectNamed(String path) {
        openProject(path, false);
    }

    /** Opens the project file; with modal set, the open waits in a dialog. */
    public void openProject(String path, boolean modal) {
        ProjectView view = getCurrentView();
        if (view != null) {
            view.openProjectFile(path, modal);
        } else {
            // With no view in front, the application opens the file itself.
            PlanAhead.getInstance().openProjectFile(path, true, null);
        }
    }

    /** Opens a file of the recent lists: a project, a checkpoint or a source. */
    public void openFile(String path) {
        ProjectView view = getCurrentView();
        if (view != null) {
            // With no view in front, the file is not opened.
            view.openFile(path);
        }
    }

    /** Empties the list of recent projects (the start page offers it on the list). */
    public void openRecentProject() {
        PlanAhead.getInstance().getRecentProjects().clearProjects();
        refreshStartPage();
    }

    /** Empties the list of recent checkpoints. */
    public void openRecentCheckpoint() {
        PlanAhead.getInstance().getSessionState().getRecentCheckpoints().clear();
        refreshStartPage();
    }

    /** Empties the list of recent IP locations. */
    public void openRecentIpLocation() {
        clearRecentIpLocations();
    }

    public void clearRecentIpLocations() {
        PlanAhead.getInstance().getBoardManager().clearRecentIps();
        refreshStartPage();
    }

    // ======================================================================== stages

    /** The stage in front. */
    public DesignStage getFlowType() {
        return currentStage;
    }

    public DesignStage getCurrentStage() {
        return currentStage;
    }

    public DesignStage getCurrentPhase() {
        return currentStage;
    }

    @Override
    public DesignStage getSelectedStage() {
        // NONE is reported as null, so callers need test for null only.
        return currentStage == DesignStage.NONE ? null : currentStage;
    }

    /** The stage of the window, made on first use. */
    public StageEntry getStageEntry(DesignStage stage) {
        StageEntry entry = stages.get(stage);
        // Null and NONE never get an entry and give null; EnumMap.get with null gives null.
        if (entry == null && stage != null && stage != DesignStage.NONE) {
            // The hardware manager has its own stage class, so it is tested before the design
            // stages.
            if (stage == DesignStage.PROGRAM_DEBUG) {
                entry = new HardwareStage(this);
            } else if (stage.isDesignStage()) {
                entry = new OpenPhaseState(this, stage);
            } else {
                entry = new StageEntry(this, stage);
            }
            // Made once and kept until closeViews or disposeViews clears the map.
            stages.put(stage, entry);
        }
        return entry;
    }

    public StageEntry getStageContainer(DesignStage stage) {
        return getStageEntry(stage);
    }

    public StageEntry getStageInfo(DesignStage stage) {
        return getStageEntry(stage);
    }

    public StageEntry findView(DesignStage stage) {
        return getStageEntry(stage);
    }

    /**
     * The same StageEntry serves as DebugStage, ViewState and Model2; every one of these getters
     * returns that one object.
     */
    public DebugStage getStage(DesignStage stage) {
        return getStageEntry(stage);
    }

    public ViewState getViewState(DesignStage stage) {
        return getStageEntry(stage);
    }

    public Model2 getPhaseModel(DesignStage stage) {
        return getStageEntry(stage);
    }

    public boolean isStageOpen(DesignStage stage) {
        // Reads the map directly, so asking never makes a stage.
        StageEntry entry = stages.get(stage);
        return entry != null && !entry.isEmpty();
    }

    /** Whether the project's flow has the stage at all: a netlist project is never elaborated. */
    public boolean isPhaseInFlow(DesignStage stage) {
        if (project == null) {
            // With no project only the hardware manager is in the flow.
            return stage == DesignStage.PROGRAM_DEBUG;
        }
        switch (stage) {
            case RTL_PLANNING:
                return project.isRtlProject();
            case NETLIST_PLANNING:
            case RESULTS_ANALYSIS:
                // Synthesis and implementation need a project that is not empty; I/O planning is
                // only for an empty one, so never both.
                return !project.isEmpty();
            case IO_EMPTY_PLANNING:
                return project.isEmpty();
            default:
                return true;
        }
    }

    /**
     * Brings the stage to the front: its front view becomes the window's view and its banner heads
     * the views. A stage with no view open only shows its banner.
     */
    public void showStage(DesignStage stage) {
        if (stage == null || stage == DesignStage.NONE) {
            return;
        }
        // Made on first show: showing a stage with no view open still makes its entry and banner.
        StageEntry entry = getStageEntry(stage);
        // Set before activateView, which then finds the stage unchanged and does not call back
        // into showStage.
        currentStage = stage;
        toolbarPanel.removeAll();
        toolbarPanel.add(entry.getBanner(), BorderLayout.CENTER);
        if (entry.getCurrentView() != null) {
            activateView(entry.getCurrentView());
        }
        entry.refreshBanner();
        layoutToolbars();
        refreshFlowContext();
    }

    public void switchTo(DesignStage stage) {
        showStage(stage);
    }

    public void switchToStage(DesignStage stage) {
        showStage(stage);
    }

    public void setStage(DesignStage stage) {
        showStage(stage);
    }

    // ======================================================================== views

    /** The data set (probes, buses) of the view in front, or null. */
    public ui.data.prefs.DataSet getDataSet() {
        ProjectView view = getCurrentView();
        return view != null ? view.getDataSet() : null;
    }

    /** The icons that the window shows for the objects of its designs (file sets, cells...). */
    public SourceIcons getIconSets() {
        // A new object at each call; it looks up the front view at each use, not when it was made.
        return new SourceIcons();
    }

    /** Picks the icon of an object as the view in front shows it. */
    public final class SourceIcons {

        public ui.icons.IconSet getIconFor(ui.data.prefs.DataObject object) {
            if (object == null) {
                return null;
            }
            ProjectView view = getCurrentView();
            return view != null ? view.getDisplayType(object) : null;
        }
    }

    /** The view in front of the window, or null. */
    public ProjectView getCurrentView() {
        // Reads the map directly, so a stage never shown gives null rather than a new entry.
        StageEntry entry = stages.get(currentStage);
        return entry != null ? entry.getCurrentView() : null;
    }

    @Override
    public ProjectView getActiveView() {
        return getCurrentView();
    }

    public ProjectView getProjectView() {
        return getCurrentView();
    }

    /** The design the user works in: the view in front, whose selection the commands act on. */
    public ProjectView getActiveDesign() {
        return getCurrentView();
    }

    /** The timing results of the view in front, or null when it is not a floorplan. */
    public TimingResultsView getTimingReportView() {
        ProjectView view = getCurrentView();
        return (view instanceof FloorplanView) ? ((FloorplanView) view).getTimingResultsView() : null;
    }

    public ProjectView getDesignView() {
        return getCurrentView();
    }

    public ProjectView getCanvasView() {
        return getCurrentView();
    }

    /** The view the window shows; the window's own tab while it shows none (no project open). */
    public ui.PlanAheadBaseTab getContentView() {
        ProjectView view = getCurrentView();
        // Falls back to this tab, never null.
        return view != null ? view : this;
    }

    /** The view in front of the window that has the focus, which may be another window. */
    public ProjectView getCanvasOfActiveFrame() {
        ProjectWindow active = PlanAhead.getInstance().getActiveFrame();
        // With no active frame, this window's front view stands in.
        return active != null ? active.getCurrentView() : getCurrentView();
    }

    /** The messages view of the window, or null. */
    public MessagePanel getMessagePanel() {
        ReportView messages = windowViews.get(ViewType.MESSAGES);
        return messages instanceof MessagePanel ? (MessagePanel) messages : null;
    }

    public void showMessagePanel() {
        viewManager.selectView(ViewType.MESSAGES);
    }

    /** Every view open in the window, stage by stage. */
    public Collection<ProjectView> getViews() {
        // A new list each call, so callers that close views while going through it are not
        // disturbed.
        ArrayList<ProjectView> views = new ArrayList<>();
        for (StageEntry entry : stages.values()) {
            views.addAll(entry.getViews());
        }
        return views;
    }

    /** The view of the design, opened in its stage when the window has none yet. */
    public ProjectView getViewFor(Project design) {
        ProjectView view = findViewOf(design);
        return view != null ? view : openView(DesignStage.fromKey(design.getKey()), design);
    }

    private ProjectView findViewOf(Project design) {
        for (StageEntry entry : stages.values()) {
            ProjectView view = entry.getDocument(design);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Opens the view of the design in the stage and puts it in front of the stage. */
    public ProjectView openView(DesignStage stage, Project design) {
        ProjectView view = viewManager.getView(design);
        // Done once for each view: a view that already has a FILESET view gets no second one, nor
        // a second summary.
        if (view.getView(ViewType.FILESET) == null && !AppEnvironment.isVitisAnalyzerMode() && !project.isDiskless()) {
            // every view of a project on disk shows its sources and its summary
            view.addView(ViewType.FILESET, new SourcesView(view));
            ViewModel summary = new ViewModel(view, Arrays.asList(ui.views.gadgetpane.ViewType.values()));
            view.addView(ViewType.PROJECT_SUMMARY, summary);
            // into the area that the workspace shows (a design's floorplan), behind a document already in front (its device)
            ReportView front = view.getViewModelA().getController();
            view.getViewModelA().openView(summary);
            view.getViewModelA().activateView(front);
        }
        // The stage is not brought to the front here; setActiveProject follows with activateView.
        getStageEntry(stage).addView(view);
        return view;
    }

    /** Closes the view: it leaves its stage and the window, and the stage's next view comes up. */
    public void closeView(ProjectView view) {
        if (view == getCurrentView()) {
            // the front view's layout is kept for the next time a view of its kind is shown
            saveLayout();
        }
        for (StageEntry entry : stages.values()) {
            if (entry.contains(view)) {
                // The view leaves its stage before the view manager, and both before the next view
                // of the stage comes up.
                entry.removeView(view);
                viewManager.removeView(view);
                if (entry.getStage() == currentStage) {
                    // the menus let go of the closed view's commands before the next view comes up
                    parentWindow.detachListeners();
                    if (entry.isEmpty()) {
                        // A front stage left empty falls back to the project manager stage.
                        showStage(DesignStage.PROJECT_MANAGER);
                    } else {
                        activateView(entry.getCurrentView());
                    }
                }
                // cleaned up once the window's commands are bound to the view that follows it
                view.cleanup();
                // A view is in one stage only, so the search ends at the first match.
                return;
            }
        }
    }

    /** Brings the view and its stage to the front; the window takes its layout and commands. */
    public void activateView(ProjectView view) {
        if (view == null) {
            return;
        }
        StageEntry entry = findEntryOf(view);
        if (entry == null) {
            // A view in no stage yet is added to the stage of its planning mode.
            entry = getStageEntry(view.getPlanningMode());
            entry.addView(view);
        }
        ProjectView previous = getCurrentView();
        if (previous != null && previous != view) {
            // Saved while the outgoing view is still in front, before setCurrentView changes what
            // getCurrentView returns.
            saveLayout();
        }
        entry.setCurrentView(view);
        boolean changed = currentStage != entry.getStage();
        currentStage = entry.getStage();
        // A stage change goes through showStage, which puts up the banner and calls back here with
        // the stage already current; the docking below then runs once, in that call.
        if (changed) {
            showStage(currentStage);
            return;
        }
        if (startPage != null) {
            // The start page gives the workspace up to the view.
            closePage(false, null, false, false);
        }
        // the view's tool views go into the window's frames, laid out as its layout says
        java.util.Collection<ViewSource> shownBefore = new ArrayList<>(viewManager.getAllViewKeys());
        // The keys shown before are copied above, since docking changes the manager's keys.
        viewManager.dockViews(view);
        // the window's own views (Design Runs) follow the view in front
        project.postEvent(new ui.frmwork.event.FrameworkEvent(ui.frmwork.event.FrameworkEvent.EVENT_TYPE_203, this, view));
        view.refreshLayout();
        // the view's tool views of the default layout that did not show before it came up (the simulation's
        // Scope and Objects) show in front of their sides
        for (ViewSource key : new ArrayList<>(view.getViewKeys())) {
            ReportView tool = view.getView(key);
            // Only keys new since docking, in the default layout, with a tool view that has
            // content.
            if (!shownBefore.contains(key) && ViewManager.isInDefaultLayout(key) && tool != null && !tool.isEmpty()) {
                viewManager.showView(key, true);
            }
        }
        // The window takes the view only once its tool views are docked; its banner is refreshed
        // last.
        parentWindow.setProjectView(view);
        view.onActivate();
        entry.refreshBanner();
    }

    private StageEntry findEntryOf(ProjectView view) {
        for (StageEntry entry : stages.values()) {
            if (entry.contains(view)) {
                return entry;
            }
        }
        return null;
    }

    public ViewContainer findContainer(ProjectView view) {
        StageEntry entry = findEntryOf(view);
        return entry != null ? new ViewContainer(entry, view) : null;
    }

    /** True when a view of the window is in an editing mode. */
    @Override
    public boolean hasActiveViewWithMode() {
        for (ProjectView view : getViews()) {
            if (view.hasActiveViewWithMode()) {
                return true;
            }
        }
        return false;
    }

    /** The tool view of the window with the title, looked up in every view. */
    public ReportView findReportView(String title) {
        for (ProjectView view : getViews()) {
            ReportView found = view.findViewByTitle(title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The key that the view is registered under in its project view. */
    public ViewSource getViewSource(ReportView reportView) {
        for (ProjectView view : getViews()) {
            ViewSource key = view.getKeyOfView(reportView);
            if (key != null) {
                return key;
            }
        }
        return null;
    }

    /** The view of the front project view that takes the command itself. */
    public ActionListener getCommandView(AppCommand command) {
        ProjectView view = getCurrentView();
        return view != null ? view.findCommandView(command) : null;
    }

    /** Opens the tool view of the front view with the name. */
    public void openByName(String name) {
        ProjectView view = getCurrentView();
        if (view == null) {
            return;
        }
        ReportView found = view.findViewByTitle(name);
        ViewSource key = found != null ? view.getKeyOfView(found) : null;
        if (key != null) {
            viewManager.selectView(key);
        }
    }

    /** Opens a tool view from the window menu, by its title or a part of it. */
    public void openItem(String name) {
        ProjectView view = getCurrentView();
        if (view == null) {
            return;
        }
        ReportView found = view.findViewByTitleOrPart(name, true);
        ViewSource key = found != null ? view.getKeyOfView(found) : null;
        if (key != null) {
            viewManager.selectView(key);
        }
    }

    /** The explore-ahead view of the window, the first that registered, or null. */
    public ExploreAheadView getExploreAheadView() {
        // Null until a panel registers.
        return exploreListeners.isEmpty() ? null : exploreListeners.get(0);
    }

    /** The explore-ahead panels hear when the window's runs change. */
    public void addListener(ExploreAheadPanel panel) {
        // A panel registered twice is held once.
        if (!exploreListeners.contains(panel)) {
            exploreListeners.add(panel);
        }
    }

    public void removeListener(ExploreAheadPanel panel) {
        exploreListeners.remove(panel);
    }

    // ======================================================================== commands

    @Override
    public ActionHandler findCommand(ActionKey command) {
        // Only the window's own commands; the front view's are not searched.
        return handlers.get(command);
    }

    /** The handler of the command: the window's own first, then the front view's. */
    public ActionHandler findHandler(ActionKey key) {
        // The window's own handler wins over the front view's for the same key.
        ActionHandler handler = handlers.get(key);
        if (handler == null) {
            ProjectView view = getCurrentView();
            if (view != null) {
                handler = view.findHandlerByKey(key.getKey());
            }
        }
        return handler;
    }

    public ActionHandler findAction(ActionKey key) {
        return findHandler(key);
    }

    public ActionHandler getAction(ActionKey key) {
        return findHandler(key);
    }

    public ActionHandler getActionHandler(ActionKey key) {
        return findHandler(key);
    }

    public ActionHandler getHandler(ActionKey key) {
        return findHandler(key);
    }

    /** The handler of the command with the key string, such as "open_project". */
    public ActionHandler findHandlerByKey(String key) {
        // The map is keyed by ActionKey, so a key string needs a scan; registerHandler keeps key
        // strings unique, so at most one matches.
        for (Map.Entry<ActionKey, ActionHandler> entry : handlers.entrySet()) {
            if (entry.getKey().getKey().equals(key)) {
                return entry.getValue();
            }
        }
        ProjectView view = getCurrentView();
        return view != null ? view.findHandlerByKey(key) : null;
    }

    /** The window's commands, as the menus and the banners run them. */
    public DialogOwner getActionManager() {
        return this;
    }

    /** Registers a command of the window itself, which every stage offers. */
    public void registerHandler(ActionKey key, ActionHandler handler) {
        // a mode's registry registers last: its command replaces the window's one of the same key (XPP's New Project)
        handlers.keySet().removeIf(registered -> registered != key && registered.getKey().equals(key.getKey()));
        // removeIf drops any other ActionKey with the same key string first, so each key string
        // keeps one handler; the same ActionKey object is simply replaced by put.
        handlers.put(key, handler);
    }

    /** Ties each menu and toolbar button to the handler of its command in the front view. */
    public void bindResources(HashMap<String, MenuButtonBinding> bindings) {
        // A binding stands under its command's key and under its full name ("File | Exit"); only
        // the key finds the handler, so the full name must not unbind it again.
        for (MenuButtonBinding binding : bindings.values()) {
            // Every binding is unbound first, so one whose command has no handler now ends with
            // none rather than the previous view's.
            binding.setCommand(null);
        }
        for (Map.Entry<String, MenuButtonBinding> entry : bindings.entrySet()) {
            ActionHandler handler = findHandlerByKey(entry.getKey());
            if (handler != null) {
                entry.getValue().setCommand(handler);
            }
        }
        // A toolbar button stands under its command's full name only: the handlers are bound by
        // their full names too, the front view's first, then the window's own, which come first.
        ProjectView view = getCurrentView();
        if (view != null) {
            view.bindResources(bindings);
        }
        for (Map.Entry<ActionKey, ActionHandler> entry : handlers.entrySet()) {
            MenuButtonBinding binding = bindings.get(entry.getKey().getFullName());
            if (binding != null) {
                binding.setCommand(entry.getValue());
            }
        }
        for (MenuButtonBinding binding : bindings.values()) {
            // Every binding ends enabled, those left without a handler too.
            binding.setEnabled(true);
        }
    }

    // ======================================================================== start page

    /** The start page shows in the project manager stage while no project is open. */
    public void showStartPage() {
        openPage(null, false, false, true, true);
    }

    public boolean isStartPageShown() {
        return startPage != null && startPage.isShowing();
    }

    public boolean isPageOpen() {
        return startPage != null;
    }

    /** True while the window shows its views or its start page (the File menu's Project items then apply). */
    public boolean hasOpenDesign() {
        return getCurrentView() != null || isPageOpen();
    }

    /**
     * Opens the start page in the front view. With reload set, an open page is built again;
     * select brings it to the front and focus gives it the focus.
     */
    public void openPage(File file, boolean reload, boolean floating, boolean select, boolean focus) {
        if (startPage != null && reload) {
            // With reload set an open page is closed and built again; without a page one is simply
            // made.
            closePage(false, file, floating, false);
        }
        if (startPage == null) {
            // Built on getContentView: the front view, or this tab when no view is in front.
            startPage = AppEnvironment.isVitisAnalyzerMode() ? new ui.gettingstarted.GettingStartedPage(this) : new GettingStartedView(getContentView());
        }
        if (select) {
            // the page takes the middle of the window, where the front view's documents show
            viewManager.showInWorkspace(startPage);
            if (focus) {
                startPage.requestFocusInWindow();
            }
        }
    }

    /** Closes the start page; with refresh set, the views that it covered are refreshed. */
    public void closePage(boolean save, File file, boolean floating, boolean refresh) {
        if (startPage == null) {
            return;
        }
        ProjectView view = getCurrentView();
        // The workspace goes back to the front view's pane, or to nothing without a view, before
        // the page is cleaned up.
        viewManager.showInWorkspace(view != null ? view.getPaneHost() : null);
        startPage.cleanup();
        startPage = null;
        if (refresh) {
            refreshView();
        }
    }

    private void refreshStartPage() {
        if (startPage != null) {
            startPage.refresh();
        }
    }

    // ======================================================================== refresh

    /** Refreshes the flow navigator after the stage or the project changed. */
    public void refreshFlowContext() {
        if (flowNavigator != null && !AppEnvironment.isVitisAnalyzerMode()) {
            flowNavigator.update();
        }
    }

    /** Refreshes the banners and the status of the parentWindow. */
    public void refreshStatus() {
        for (StageEntry entry : stages.values()) {
            entry.refreshBanner();
        }
        refreshFlowContext();
    }

    public void refreshTabs() {
        StageEntry entry = stages.get(currentStage);
        if (entry != null) {
            entry.refreshBanner();
        }
    }

    public void refreshViewState() {
        refreshTabs();
    }

    /** Refreshes the front view's panes and its banner. */
    public void refreshView() {
        ProjectView view = getCurrentView();
        if (view != null) {
            view.refreshPane();
        }
        refreshTabs();
    }

    /** Refreshes the whole workspace after its project changed: banners, navigator and view. */
    public void refresh() {
        refreshStatus();
        refreshView();
    }

    /** Refreshes the view when it is the one in front. */
    public void refresh(ProjectView view) {
        if (view != null && view == getCurrentView()) {
            refreshView();
        }
    }

    public void refreshPane() {
        refreshView();
        dockArea.revalidate();
        dockArea.repaint();
    }

    /** The window's frame changed: the dialogs it owns take the new title and look. */
    public void refreshDialogs() {
        JFrame frame = getFrame();
        if (frame == null) {
            return;
        }
        for (Window owned : frame.getOwnedWindows()) {
            // Windows that are not displayable are skipped.
            if (owned.isDisplayable()) {
                SwingUtilities.updateComponentTreeUI(owned);
            }
        }
    }

    /** Lays the front view's tool views out again, as its layout says. */
    public void resetView() {
        ProjectView view = getCurrentView();
        if (view != null) {
            view.refreshLayout();
        }
    }

    /** Brings the front view's panes up to date (its frames keep the layout the user gave them). */
    public void resetViews() {
        refreshView();
    }

    /**
     * Keeps the layout of the window's frames as the front view's layout, for the next time the
     * view is shown (its layout file, see ContentView.restoreLayout).
     */
    public void saveLayout() {
        ProjectView view = getCurrentView();
        // Written only for a front view that has a layout path; with no view in front nothing is
        // saved.
        String path = view != null ? WorkspaceSettings.getInstance().getLayoutPath(view.getPersistenceKey()) : null;
        if (path != null) {
            getDockingManager().saveLayoutDataToFile(path);
        }
    }

    /** The window's layout is that of its front view: it is restored there. */
    @Override
    public void restoreLayout() {
        ProjectView view = getCurrentView();
        if (view != null) {
            view.restoreLayout();
        }
    }

    /** The key of the front view's layout (the name of the layout that it shows). */
    @Override
    public String getPersistenceKey() {
        ProjectView view = getCurrentView();
        return view != null ? view.getPersistenceKey() : super.getPersistenceKey();
    }

    @Override
    public void setPersistenceKey(String key) {
        ProjectView view = getCurrentView();
        if (view != null) {
            view.setPersistenceKey(key);
        } else {
            super.setPersistenceKey(key);
        }
    }

    /** Applies the front view's layout to the dock area again. */
    public void runAutoLayout() {
        getDockingManager().applyLayout();
    }

    // ======================================================================== cleanup

    private void closeViews() {
        if (startPage != null) {
            closePage(false, null, false, false);
        }
        // Saved before the views are cleaned up, while the front view still exists.
        saveLayout();
        for (ProjectView view : getViews()) {
            viewManager.removeView(view);
            view.cleanup();
        }
        // The stages go with their views; getStageEntry makes new ones on next use.
        stages.clear();
        currentStage = DesignStage.NONE;
        for (ReportView view : windowViews.values()) {
            view.cleanup();
        }
        windowViews.clear();
        viewManager.removeFrames();
        viewManager.showInWorkspace(null);
    }

    public void cleanup() {
        closeViews();
        handlers.clear();
        exploreListeners.clear();
        if (flowNavigator != null) {
            flowNavigator.cleanup();
        }
        project = null;
        // Set last; isDead and isShuttingDown report it from here on.
        dead = true;
    }

    // ======================================================================== closing

    /** Closes every view of the window and the start page; the window stays open. */
    public void closeAll() {
        closeViews();
        toolbarPanel.removeAll();
        layoutToolbars();
    }

    /** Closes the project of the window with its views. */
    public void closeAllProjects() {
        if (project != null) {
            // The project is closed first, then the window lets go of it.
            ProjectActions.closeProject(project, true);
        }
        closeProject();
    }

    /**
     * Closes the views of the window, all but the one given. With confirm set, a view whose task
     * still runs keeps the window from closing: false is returned and nothing closes. With
     * keepLayout set, the window keeps its layout for the next start; with waveformOnly set, only
     * the simulation tabs close.
     */
    public boolean closeAllViews(ProjectView except, boolean confirm, boolean keepLayout, boolean keepStartPage,
            boolean waveformOnly) {
        // The view that is kept may run a task without stopping the others from closing.
        if (confirm) {
            for (ProjectView view : getViews()) {
                if (view != except && view.isTaskRunning()) {
                    return false;
                }
            }
        }
        // the front view's layout is kept for the next time its project opens
        saveLayout();
        if (keepLayout) {
            parentWindow.saveAll();
        }
        if (waveformOnly) {
            // Goes through a copy, so closing tabs cannot disturb the loop.
            for (Document2 tab : new ArrayList<>(simulationTabs)) {
                closeSimulationTab(tab);
            }
            // With waveformOnly set, the start page and the project views stay open.
            return true;
        }
        if (!keepStartPage && startPage != null) {
            closePage(false, null, false, false);
        }
        // getViews gives a copy, so closeView may take views out during the loop.
        for (ProjectView view : getViews()) {
            if (view != except) {
                closeView(view);
            }
        }
        return true;
    }

    /**
     * Lets the views of the window go after they were closed: their listeners and panes are
     * released. With keepHandlers set, the window's own commands stay registered.
     */
    public void disposeViews(boolean keepHandlers, ProjectView except, boolean keepNavigator, boolean keepStartPage) {
        for (ProjectView view : getViews()) {
            if (view != except) {
                viewManager.removeView(view);
                view.cleanup();
            }
        }
        // The stages are cleared only when no view is kept.
        if (except == null) {
            stages.clear();
            currentStage = DesignStage.NONE;
        }
        if (!keepStartPage && startPage != null) {
            closePage(false, null, false, false);
        }
        if (!keepHandlers) {
            handlers.clear();
        }
        if (!keepNavigator && flowNavigator != null) {
            flowNavigator.cleanup();
        }
    }

    /** Keeps the window's layout and dialog places for the next start. */
    public void saveState() {
        parentWindow.saveAll();
    }

    // ======================================================================== more lookups

    /** The window's commands, looked up by their key. */
    public DialogOwner getActionRegistry() {
        return this;
    }

    public DialogOwner getCommandRegistry() {
        return this;
    }

    /** The handler of the command, the window's own first, then the front view's. */
    public ActionHandler lookup(ActionKey key) {
        return findHandler(key);
    }

    public ActionHandler getCommand(ActionKey key) {
        return findHandler(key);
    }

    /** The component that the window's views are shown in. */
    public JComponent getContentComponent() {
        return dockArea;
    }

    /** The component that the dialogs of the window's commands center on. */
    public Component getHost() {
        return parentWindow;
    }

    /** The key of the window's front design, which the files written for it are named after. */
    public String getKey() {
        ProjectView view = getCurrentView();
        Project design = view != null ? view.getProjectHolder() : null;
        // With no front design the stage's constant name is the key, such as "PROJECT_MANAGER", or
        // "NONE" before any stage shows.
        return design != null ? design.getName() : currentStage.name();
    }


    public ViewManager getViewSwitcher() {
        return viewManager;
    }

    /** Opens the tool view with the title, as the window menu names it. */
    public void selectView(String title) {
        openItem(title);
    }

    public boolean hasProject() {
        return project != null;
    }

    public Project2 getProjectModel() {
        return project;
    }

    /** The stage of the window, as the stage commands see it. */
    public StageEntry getStageView(DesignStage stage) {
        return getStageEntry(stage);
    }

    public StageEntry getTaskView(DesignStage stage) {
        return getStageEntry(stage);
    }

    /** The view in front of the stage, or null when the stage has none open. */
    public ProjectView getView(DesignStage stage) {
        StageEntry entry = stages.get(stage);
        return entry != null ? entry.getCurrentView() : null;
    }

    /** The flow navigator beside the views. */
    public FlowNavigatorView getNavigatorView() {
        return flowNavigator;
    }

    public ui.views.gettingstarted.GettingStartedBase getStartPage() {
        return startPage;
    }

    /** The hardware manager view of the window, once it registered, or null. */
    public HardwareDebugView getDebugView() {
        return debugView;
    }

    /** The hardware manager view registers itself with the window as it is made. */
    public void register(HardwareDebugView view) {
        debugView = view;
    }

    /** True when the hardware manager is open and its view registered. */
    public boolean isHardwareReady() {
        // getStageEntry makes the hardware stage when it is missing, so this check can create it.
        return debugView != null && getStageEntry(DesignStage.PROGRAM_DEBUG).contains(debugView);
    }

    /** A hardware target may be opened when no background task runs in the window. */
    public boolean isOpenAllowed() {
        return !isBusy();
    }

    // ======================================================================== tasks

    /** The views are docked in the window (a project is open and the window is not waveform only). */
    public boolean isDockedMode() {
        return project != null && !AppEnvironment.isWaveform();
    }

    /** The window shows waveforms only; its views float beside it. */
    public boolean isFloatingMode() {
        return AppEnvironment.isWaveform();
    }

    /**
     * Runs the task with the window's progress dialog over it; with showProgress set, the dialog
     * shows as the task starts, with modal set, it blocks the other windows.
     */
    public void runTask(Task task, boolean showProgress, boolean modal, boolean cancelable, boolean quiet) {
        // The progress dialog is placed on the frame; the other runTask places it on the dock
        // area.
        TaskRunner runner = new TaskRunner(getFrame(), task, showProgress, modal);
        if (!cancelable) {
            runner.disableCancel();
        }
        runner.startTask();
    }

    /** Runs the task over the window's views; with showProgress set, the dialog shows at once. */
    public void runTask(boolean showProgress, Task task, boolean modal, boolean cancelable) {
        TaskRunner runner = new TaskRunner(dockArea, task, showProgress, modal);
        if (!cancelable) {
            runner.disableCancel();
        }
        runner.startTask();
    }
    /** The flow of the stage: the designs that it has open. */
    public FlowView getFlowView(DesignStage stage) {
        // A new FlowView at each call.
        return new FlowView(this, stage);
    }

    /** The window's commands, as the views' links run them. */
    public DialogOwner getCommands() {
        return this;
    }

    /** The icon of the window's frame, which the window's dialogs and menus show. */
    public Icon getIcon() {
        JFrame frame = getFrame();
        Image image = frame != null ? frame.getIconImage() : null;
        return image != null ? new ImageIcon(image) : null;
    }
    /** Empties the list of recent projects that the start page and the File menu offer. */
    public void clearRecentProjects() {
        openRecentProject();
    }

    /** Empties the list of recent checkpoints. */
    public void clearRecentCheckpoints() {
        openRecentCheckpoint();
    }

    /** True when the window has a view open in the stage. */
    public boolean hasStage(DesignStage stage) {
        StageEntry entry = stages.get(stage);
        return entry != null && !entry.isEmpty();
    }

    /** True once the application is closing: the window's commands no longer start anything. */
    public boolean isShuttingDown() {
        return dead || AppEnvironment.isShutdown();
    }

    // ======================================================================== window services

    /** The banner that heads the window's source editors (it names the file the editor shows). */
    private ui.views.HeaderRendererImpl headerRenderer;
    /** The language template that the Language Templates view has chosen, or null. */
    private ui.data.rtl.TemplateSource templateSource;
    private final ReviewTracker reviewTracker = new ReviewTracker();
    private final ConfigMemoryActions configMemoryActions = new ConfigMemoryActions();

    public ui.views.HeaderRendererImpl getHeaderRenderer() {
        // Made on first use and kept for the window.
        if (headerRenderer == null) {
            headerRenderer = new ui.views.HeaderRendererImpl();
        }
        return headerRenderer;
    }

    /** The template that "Insert Template" puts into an editor: the one chosen last, or null. */
    public ui.data.rtl.TemplateSource getTemplateSource() {
        return templateSource;
    }

    public void setTemplateSource(ui.data.rtl.TemplateSource templateSource) {
        this.templateSource = templateSource;
    }

    /** The items that wait for the user's review (before the hardware manager may take over). */
    public ReviewTracker getReviewTracker() {
        return reviewTracker;
    }

    /** The configuration memory commands of the window, as the device chain's menus offer them. */
    public ConfigMemoryActions getConfigMemoryActions() {
        return configMemoryActions;
    }

    /** Refreshes the enabled state of the window's commands. */
    public void updateActions() {
        if (parentWindow != null) {
            parentWindow.updateActions();
        }
    }

    /** The review items (dialogs, messages) that are open and not dealt with yet. */
    public static class ReviewTracker {
        /**
         * Copy-on-write, so the list can be read while items are added or removed on other
         * threads.
         */
        private final java.util.List<Object> pending = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void addReview(Object item) {
            if (item != null && !pending.contains(item)) {
                pending.add(item);
            }
        }

        public void reviewed(Object item) {
            pending.remove(item);
        }

        public boolean hasPendingReviews() {
            return !pending.isEmpty();
        }

        public java.util.List<Object> getPendingReviews() {
            // A copy: changing it does not change the tracker.
            return new java.util.ArrayList<>(pending);
        }
    }

    /** The Add Configuration Memory command of the window as a menu item. */
    public class ConfigMemoryActions {
        public ui.actions3.MenuItem createMenuItem() {
            // Bound to the window only when a handler is registered; otherwise the item is
            // disabled and has no owner.
            ui.frmwork.ActionHandler handler = getAction(ui.frmwork.CommandId.ADD_CONFIG_MEMORY);
            if (handler != null) {
                return new ui.actions3.MenuItem(ui.frmwork.CommandId.ADD_CONFIG_MEMORY, DialogOwner.this);
            }
            ui.actions3.MenuItem item = new ui.actions3.MenuItem(ui.frmwork.CommandId.ADD_CONFIG_MEMORY);
            item.setEnabled(false);
            return item;
        }
    }
}
