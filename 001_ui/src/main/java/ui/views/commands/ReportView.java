package ui.views.commands;

import ui.PlanAheadBaseTab;
import ui.ProjectWindow;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * Base of the command handlers of a project tab, as the flow navigator sees them: a handler says
 * whether it is shown and can run in a stage of the flow, whether it brings up a view of its own
 * (flips to it), and whether it needs a design of a stage to be open first. The navigator's
 * nodes, the summary panels and the tab's menus ask the handlers that they find for a command
 * through this type.
 */
public abstract class ReportView extends ActionHandler {

  /**
   * The tab whose command the handler is; currentTab names the same tab. The fields are public:
   * the tasks and listeners of a handler, in the handler's package, reach them.
   */
  public PlanAheadBaseTab tab;
  /**
   * The constructors set the alias fields to the same objects, and nothing here updates them
   * afterwards.
   */
  public PlanAheadBaseTab currentTab;

  /** The window that holds the tab. */
  public ProjectWindow parentWindow;

  /** The project of the tab. */
  public Project2 project;

  /**
   * The workspace of the window, for the handlers of the window's own commands (parentView names
   * it too), and the window (projectWindow names it too); null for a handler of a tab.
   */
  public DialogOwner workspace;
  public DialogOwner parentView;
  public ProjectWindow projectWindow;

  /** The tab, as the handlers that run over it (host) or in it (projectView) name it. */
  public PlanAheadBaseTab host;
  public PlanAheadBaseTab projectView;
  /** The tab when it is a project view, whose dialogs open over it; else null. */
  public ProjectView baseTab;

  /** The workspace of the tab's window, which owns the handler's dialogs. */
  public DialogOwner owner;

  public ReportView(PlanAheadBaseTab tab) {
    super(tab);
    this.tab = tab;
    this.currentTab = tab;
    this.parentWindow = tab.getParentWindow();
    this.projectWindow = this.parentWindow;
    this.project = tab.getProject();
    this.host = tab;
    this.projectView = tab;
    // Null unless the tab is a project view.
    this.baseTab = (tab instanceof ProjectView) ? (ProjectView) tab : null;
    // Null when the tab has no window.
    this.owner = (parentWindow != null) ? parentWindow.getViews() : null;
  }

  /**
   * A handler of the window's own commands: its tab is the view in front of the window's
   * workspace when the handler is made, as the window's panel is; its window and project are the
   * workspace's.
   */
  public ReportView(DialogOwner workspace) {
    // tab is null when the workspace has no view in front; the lines below allow for that and
    // leave the window null.
    super(workspace.getCurrentView());
    this.tab = workspace.getCurrentView();
    this.currentTab = this.tab;
    this.workspace = workspace;
    this.parentView = workspace;
    this.parentWindow = (tab != null) ? tab.getParentWindow() : null;
    this.projectWindow = this.parentWindow;
    this.project = workspace.getProject();
    this.host = tab;
    this.projectView = tab;
    this.baseTab = (tab instanceof ProjectView) ? (ProjectView) tab : null;
    this.owner = workspace;
  }

  // ---------------------------------------------------------------------------------------------
  // Whether the handler can run

  /** The handler runs when canRun says so. */
  @Override
  protected boolean canRunSelf() {
    // The enabled state passes through a chain: canRun, isCommandEnabled, isEnabledCheck,
    // isEnabledState, isAllowed; overriding one level replaces every level below it.
    return canRun();
  }

  /** By default a handler can run while its command is enabled. */
  protected boolean canRun() {
    return isCommandEnabled();
  }

  /** Whether the command is enabled: while its isEnabledCheck holds. */
  protected boolean isCommandEnabled() {
    return isEnabledCheck();
  }

  /** The check that a handler overrides to say whether its command is enabled. */
  protected boolean isEnabledCheck() {
    return isEnabledState();
  }

  /** Whether the command is enabled; while the tab has an open project that is not busy, by default. */
  protected boolean isEnabledState() {
    return isAllowed();
  }

  /** The enabled state, as the buttons of a banner or menu read it. */
  public boolean isEnabled2() {
    return isEnabled();
  }

  /** Whether the tab allows commands now: it is alive and its project is neither busy nor closing. */
  protected boolean isAllowed() {
    // A null tab or project counts as allowed; only a dead tab or a busy or closing project
    // forbids commands.
    return (tab == null || !tab.isDead()) && !isBusy() && (project == null || !project.isClosing());
  }

  protected boolean isBusy() {
    // No project means not busy.
    return project != null && project.isBusy();
  }

  /** Sets the framework's enabled state of the command from its check again. */
  protected void refreshState() {
    // Uses isEnabledCheck, not canRun, so an override of canRun does not change the state that is
    // shown.
    setEnabled(isEnabledCheck());
  }

  /** Whether the command is shown; a handler overrides it to say when. */
  public boolean isVisibleCheck() {
    return isShown();
  }

  /** Whether a run of the command can be undone as one step; none can by default. */
  public boolean isUndoable() {
    return false;
  }

  /** Whether the command runs in a background task rather than on the event thread. */
  public boolean isAsync() {
    return false;
  }

  /** Whether several windows of the command may be open at once. */
  public boolean allowsMultipleInstances() {
    return false;
  }

  /** Whether the command applies at all. */
  public boolean isApplicable() {
    return true;
  }

  // ---------------------------------------------------------------------------------------------
  // The flow navigator

  /** Whether the command is shown; while it is available, by default. */
  public boolean isShown() {
    return isAvailable() && isApplicable();
  }

  /** Whether the command is shown under the given stage of the flow. */
  public boolean isShownFor(DesignStage stage) {
    return isShown() && appliesToStage(stage);
  }

  /** Whether the command applies in the given stage of the flow; in every stage by default. */
  public boolean appliesToStage(DesignStage stage) {
    return true;
  }

  /** Whether the command can run from the node of the given stage of the flow. */
  public boolean canExecuteFor(DesignStage stage) {
    // Needs the stage check as well as canRunNow, so a command that is hidden in a stage cannot
    // run from that stage's node.
    return isShownFor(stage) && canRunNow();
  }

  /** Runs the command from the node of the given stage of the flow. */
  public void execute(ActionKey command, DesignStage stage) {
    // The key is not used; the stage alone decides.
    if (canExecuteFor(stage)) {
      runWithHandling();
    }
  }

  /**
   * Whether the command can run from a node of the flow that belongs to no stage (a run or a
   * settings row): while it is shown and can run now, by default.
   */
  public boolean canFlipTo() {
    return isShown() && canRunNow();
  }

  /** Brings up the command's view by running the command. */
  public void flipTo() {
    // flipTo and open do the same by default: they run the command when it can run now.
    if (canRunNow()) {
      runWithHandling();
    }
  }

  /** Opens what the command shows (a report, a design) by running the command. */
  public void open() {
    if (canRunNow()) {
      runWithHandling();
    }
  }

  /**
   * Whether the command needs the design of the given stage to be open before it can run; none
   * does by default.
   */
  public boolean requiresDesignFor(DesignStage stage) {
    // Falls back to the stage-free requiresDesign, so an override of that one applies to every
    // stage.
    return requiresDesign();
  }

  /** Whether the command needs an open design, in whatever stage; none does by default. */
  protected boolean requiresDesign() {
    return false;
  }

  /** Whether the design of the given stage must be opened first (see requiresDesignFor). */
  public boolean needsDesign(DesignStage stage) {
    // Only forwards, so both methods give the same answer unless this one is overridden.
    return requiresDesignFor(stage);
  }

  // ---------------------------------------------------------------------------------------------
  // Stages

  /** Told when the stage of the tab's flow changes. */
  public void onEvent(ActionKey key, DesignStage stage) {
    // onEvent goes through stageChanged, but onViewChanged calls onStageChanged directly, so an
    // override of stageChanged misses view changes.
    stageChanged(key, stage);
  }

  /** Told when the stage of the tab's flow changes. */
  public void stageChanged(ActionKey key, DesignStage stage) {
    onStageChanged(key, stage);
  }

  /** Told when the view in front of the tab changes, which changes its stage. */
  public void onViewChanged(ActionKey key, DesignStage stage) {
    onStageChanged(key, stage);
  }

  /** Told when the stage of the tab's flow changes; nothing to do by default. */
  public void onStageChanged(ActionKey key, DesignStage stage) {
  }

  // ---------------------------------------------------------------------------------------------
  // Names

  /** The name under which the framework counts and logs the handler's runs. */
  @Override
  public String getHandlerName() {
    // The name chain runs getHandlerName, getCommandName, getActionName, getId; a class
    // PropertiesAction that overrode none of them would be named PropertiesAction.
    return getCommandName();
  }

  protected String getCommandName() {
    return getActionName();
  }

  public String getActionName() {
    return getId();
  }

  /** The plain name of the handler's class, when no hook names it otherwise. */
  public String getId() {
    return getClass().getSimpleName();
  }

  /** Whether the command takes several selected objects at once. */
  public boolean allowsMultiple() {
    return false;
  }

  // ---------------------------------------------------------------------------------------------
  // The tab

  /** The current view of the tab's window, or the tab itself when it is a project view. */
  protected ProjectView getDefaultView() {
    ProjectView current = (parentWindow != null) ? parentWindow.getCurrentView() : null;
    // The tab is used only when the window has no current view; when the tab is not a project view
    // either, the result is null.
    if (current == null && tab instanceof ProjectView) {
      current = (ProjectView) tab;
    }
    return current;
  }
}
