package ui.views.commands.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import ui.ProjectWindow;
import ui.TclConsole;
import ui.data.prefs.BlockKind;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DesignData;
import ui.data.prefs.SelectionManager;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.views.FloorplanView;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewSource;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * Base of the command handlers of a project view: it holds the view that it works on, the
 * project and the window of that view, and routes the framework's questions (can it run, is it
 * enabled, is it visible, what is its name) through hooks that each handler overrides as it
 * needs. A handler implements run() and names itself with getCommandName() or one of the other
 * name hooks. As a ReportView, the flow navigator and the menus can ask it about the stages of
 * the flow.
 */
public abstract class ViewAction extends ui.views.commands.ReportView {

  /**
   * The view that the handler works on; the other names below are the same view. The fields are
   * public: the tasks and listeners of a handler, in the handler's package, reach its view
   * through them.
   */
  public ProjectView view;
  /**
   * The constructor sets all these aliases to the same view. A later assignment to one of them
   * does not change the others.
   */
  public ProjectView projectView;
  public ProjectView host;
  public ProjectView designView;
  public ProjectView viewPanel;
  public ProjectView tab;
  /** The view as the application shows it: the parent of the handler's dialogs. */
  public ProjectView appView;

  /** The view as a floorplan view, or null when it is not one. */
  public FloorplanView floorplanView;

  /** The window that holds the view (parentWindow names it too). */
  public ProjectWindow owner;

  /** The project of the view (project names it too); window names it where a handler asks whether it is closing. */
  public Project2 window;

  /** The handler that runs in place of this one, or null. */
  public ActionHandler delegate;

  /** The enabled state as last computed by updateState. */
  private boolean enabledState = true;

  public ViewAction(ProjectView view) {
    super(view);
    this.view = view;
    this.projectView = view;
    this.host = view;
    this.designView = view;
    this.viewPanel = view;
    this.tab = view;
    this.appView = view;
    // Handlers test floorplanView for null before using it, as TimingConstraintsWizardAction does.
    this.floorplanView = view.asDesignViewInterface();
    // These copy parentWindow and project as they stand after super(view). Later changes to those
    // fields are not seen here.
    this.owner = this.parentWindow;
    this.window = this.project;
  }

  // ---------------------------------------------------------------------------------------------
  // Names

  /**
   * The name under which the framework counts and logs the handler's runs.
   */
  @Override
  public String getHandlerName() {
    // The chain runs getCommandName, getActionName, getActionId, getId. Overriding any link
    // renames the handler; the commands here override getCommandName.
    return getCommandName();
  }

  @Override
  protected String getCommandName() {
    return getActionName();
  }

  @Override
  public String getActionName() {
    return getActionId();
  }

  public String getActionId() {
    return getId();
  }

  /**
   * A handler that only stands for its delegate has no work of its own: it hands the run on to
   * the delegate, when one is set.
   */
  @Override
  protected void run() {
    // With no delegate the run does nothing. Handlers with work of their own override run().
    if (delegate != null) {
      delegate.runWithHandling();
    }
  }

  // ---------------------------------------------------------------------------------------------
  // Whether the handler can run, is enabled, is visible

  /**
   * The handler can run when canRun says so.
   */
  @Override
  protected boolean canRunSelf() {
    return canRun();
  }

  /** By default a handler can run while it is enabled for the selection. */
  @Override
  protected boolean canRun() {
    return isSelectionEnabled();
  }

  /** Whether the command is enabled for what is selected; while it is enabled, by default. */
  public boolean isSelectionEnabled() {
    return isEnabled();
  }

  /**
   * Enabled while the framework has not switched the handler off and isEnabledCheck holds.
   */
  @Override
  public boolean isEnabled() {
    // By default super.isEnabled() is checked twice, here and again in isDefaultEnabled. An
    // override of isEnabledCheck, as the checkpoint commands have, drops the availability and busy
    // checks but keeps this one.
    return super.isEnabled() && isEnabledCheck();
  }

  protected boolean isEnabledCheck() {
    return isEnabledState();
  }

  /**
   * This does not read the enabledState field, despite its name. It goes on to isActionEnabled and
   * then isDefaultEnabled. Only getEnabledState reads the field.
   */
  protected boolean isEnabledState() {
    return isActionEnabled();
  }

  protected boolean isActionEnabled() {
    return isDefaultEnabled();
  }

  /**
   * The enabled state that most handlers share: the framework has not switched the handler off,
   * it is available, and its project is not busy.
   */
  protected boolean isDefaultEnabled() {
    return super.isEnabled() && isAvailable() && !isBusy();
  }

  /** The enabled state as last computed by updateState. */
  protected boolean getEnabledState() {
    return enabledState;
  }

  /** Computes the enabled state again from the handler's availability and run conditions. */
  protected void updateState() {
    // canRunSelf goes through isEnabled by default, not through the stored state. So the new value
    // does not depend on the old one.
    enabledState = isAvailable() && canRunSelf();
  }

  protected void refreshState() {
    updateState();
  }

  /** The state needs computing again while the handler's view is alive. */
  protected boolean needsUpdate() {
    // A missing or dead view stops onStageChanged from recomputing the state.
    return view != null && !view.isDead();
  }

  /** Whether the handler's view is the current view of its window. */
  protected boolean isActive() {
    // The views are compared by identity, so the handler is active only for its own view object.
    return parentWindow != null && parentWindow.getCurrentView() == view;
  }

  public boolean isVisible() {
    return isVisibleCheck();
  }

  public boolean isVisibleCheck() {
    // This calls the superclass's isApplicable without a stage, not isApplicable(DesignStage)
    // below.
    return isApplicable();
  }

  /** Whether the command has a button of its own in the toolbar. */
  public boolean isShownInToolbar() {
    return isVisible();
  }

  /** Whether a run of the command is recorded in the command history. */
  protected boolean isHistoryCommand() {
    return false;
  }

  public boolean isEnabled2() {
    return isEnabled();
  }

  // ---------------------------------------------------------------------------------------------
  // Stages of the design

  /** Whether the command applies in the given stage of the design. */
  public boolean isApplicableTo(DesignStage stage) {
    // The chain runs isApplicable, isSupportedIn, isEnabledFor, and answers true in every stage
    // unless one of them is overridden.
    return isApplicable(stage);
  }

  /** Whether the command applies in the given stage; the hook that the commands override. */
  public boolean isApplicable(DesignStage stage) {
    return isSupportedIn(stage);
  }

  public boolean isSupportedIn(DesignStage stage) {
    return isEnabledFor(stage);
  }

  public boolean isEnabledFor(DesignStage stage) {
    return true;
  }

  /**
   * Told when the view changes; the state is computed again.
   */
  public void onViewChanged(ActionKey action, DesignStage stage) {
    onStageChanged(action, stage);
  }

  /**
   * Told when the stage of the design changes; the state is computed again where the command
   * applies to the new stage.
   */
  public void onStageChanged(ActionKey action, DesignStage stage) {
    // A stage where the command does not apply leaves the state at its last computed value.
    if (needsUpdate() && isApplicableTo(stage)) {
      updateState();
    }
  }

  @Override
  public void stageChanged(ActionKey action, DesignStage stage) {
    // ViewCommandBase turns this around: its onStageChanged calls stageChanged.
    onStageChanged(action, stage);
  }

  // ---------------------------------------------------------------------------------------------
  // Delegation

  /**
   * The delegate is kept here too, where handlers ask for it.
   */
  @Override
  public void setDelegate(ActionHandler handler) {
    // The handler is kept both in the superclass and in the field, and run() reads the field.
    super.setDelegate(handler);
    this.delegate = handler;
  }

  // ---------------------------------------------------------------------------------------------
  // The view, its project and its window

  public ProjectView getProjectView() {
    return projectView;
  }

  public ProjectView getView() {
    return view;
  }

  public Project2 getProject() {
    return project;
  }

  /** The view in which the handler runs (the handlers name it after the task they run in). */
  protected ProjectView getCurrentTask() {
    return view;
  }

  /** The report view that is active in the handler's view. */
  public ReportView getActiveView() {
    return view.getController();
  }

  public DialogOwner getWorkspace() {
    return view.getWorkspace();
  }

  public DesignData getDesign() {
    return view.getDesign();
  }

  protected FloorplanView asDesignViewInterface() {
    return view.asDesignViewInterface();
  }

  protected CellSelection getSelection() {
    return view.getSelection();
  }

  protected SelectionManager getSelectionManager() {
    return view.getDesignFlags();
  }

  /** The selected objects of the view, in the order of the selection. */
  protected List<Object> getSelectedObjects() {
    // The result is a new list, so callers may change it without changing the view's selection.
    return new ArrayList<Object>(view.getSelection().getSelectedObjects());
  }

  /** The selected objects of the view that are design objects, in the order of the selection. */
  protected List<DataObject> getSelectedItems() {
    List<DataObject> items = new ArrayList<DataObject>();
    // Objects that are not DataObjects are dropped, and the order of the rest is kept.
    for (Object object : getSelectedObjects()) {
      if (object instanceof DataObject) {
        items.add((DataObject) object);
      }
    }
    return items;
  }

  /**
   * The selected objects whose kind is one of the given kinds, in the order of the selection.
   */
  protected List<DataObject> getSelectedOfKind(BlockKind... kinds) {
    // Kinds are matched with equals through List.contains. Passing no kinds, or having no
    // selection, gives an empty list.
    List<BlockKind> wanted = Arrays.asList(kinds);
    List<DataObject> found = new ArrayList<DataObject>();
    CellSelection selection = view.getSelection();
    if (selection != null) {
      for (DataObject object : selection.getObjects()) {
        if (wanted.contains(object.getKind())) {
          found.add(object);
        }
      }
    }
    return found;
  }

  /** Whether an object of one of the given kinds is selected. */
  protected boolean hasSelectedOfKind(BlockKind... kinds) {
    return !getSelectedOfKind(kinds).isEmpty();
  }

  /**
   * Runs a command in the Tcl console, which hands it to the design database; answers the
   * command's completion code (0 when it succeeded).
   */
  protected int runTclCommand(String command) {
    // A code of 0 means success; callers here test for exactly 0.
    return TclConsole.getInstance().evalTclCommand(command);
  }

  /**
   * Runs the commands in the Tcl console as one undo group; stops at the first command that
   * fails. Answers whether all of them succeeded.
   */
  protected boolean runTclCommands(List<String> commands) {
    TclConsole console = TclConsole.getInstance();
    // A single command, or an empty list, opens no undo group. An empty list answers true.
    boolean grouped = commands.size() > 1;
    if (grouped) {
      console.beginUndoGroup();
    }
    try {
      for (String command : commands) {
        // Commands after the first failure are not run, and those before it stay done.
        if (console.evalTclCommand(command) != 0) {
          return false;
        }
      }
      return true;
    } finally {
      // Because this is in finally, the group is closed on the early return and on exceptions too,
      // so every begin has its end.
      if (grouped) {
        console.endUndoGroup();
      }
    }
  }

  /**
   * Runs a command in the Tcl console without echoing it and answers its result, or null when
   * it failed.
   */
  protected String evalTclResult(String command) {
    TclConsole console = TclConsole.getInstance();
    // A failed command answers null, never a result string.
    return console.evalTclCommandSilently(command) == 0 ? console.getTclResult() : null;
  }

  /** The names of the objects as a Tcl list, each name braced: {{a} {b}}. */
  public static String toTclList(Collection<? extends DataObject> objects) {
    StringBuilder list = new StringBuilder("{");
    for (DataObject object : objects) {
      // A length above 1 means a name already follows the opening brace, so the space goes only
      // between names. Names a and b give {{a} {b}}, and no objects give {}.
      if (list.length() > 1) {
        list.append(' ');
      }
      list.append('{').append(object.getName()).append('}');
    }
    return list.append('}').toString();
  }

  /** The Tcl command that gets the named objects with the given getter, e.g. [get_hw_targets {{a}}]. */
  public static String tclObjects(String getter, Collection<? extends DataObject> objects) {
    // The getter get_cells with a cell named u1 gives [get_cells {{u1}}].
    return "[" + getter + " " + toTclList(objects) + "]";
  }

  /** The kind of the view that is active in the handler's view, or null when none is. */
  protected ViewSource getViewType() {
    ReportView active = getActiveView();
    // This answers null when no report view is active.
    return (active != null) ? active.getDescriptor() : null;
  }

  /** Whether the view has a design open (an elaborated, synthesized or implemented one). */
  protected boolean isDesignLoaded() {
    return view.getDesign() != null;
  }

  /** The handler of another command of the same view. */
  protected ActionHandler findAction(ActionKey key) {
    return view.findHandler(key);
  }

  protected boolean isProjectOpen() {
    return view.isProjectOpen();
  }

  protected boolean hasOpenDesign() {
    return view.getDesign() != null;
  }

  protected boolean isLocked() {
    return project != null && project.isLocked();
  }

  protected boolean isDiskless() {
    return project != null && project.isDiskless();
  }

  /** A project that starts from a netlist has no sources to work on. */
  protected boolean isNetlistOnly() {
    return project != null && project.isPostSynthesisFlow();
  }

  protected boolean isIPOnlyProject() {
    return project != null && project.isIPOnlyProject();
  }

  /** Adding to the project is allowed while it is neither read-only nor locked. */
  protected boolean isAddAllowed() {
    return project != null && !project.isReadOnly() && !project.isLocked();
  }

  protected boolean isRestrictedMode() {
    return AppEnvironment.isRestricted();
  }

  protected ActionLogger getActionLogger() {
    // Each call makes a new logger, named by getCommandName as it answers at that moment.
    return new ActionLogger(getCommandName());
  }

  /**
   * Writes the steps of a command to the log, under the command's name.
   */
  public static class ActionLogger {
    private final String commandName;

    ActionLogger(String commandName) {
      this.commandName = commandName;
    }

    public void log(String message) {
      // The logged line reads, for example, ZoomArea: message.
      AppEnvironment.log(commandName + ": " + message);
    }

    /** Writes to the log that the user started the named command (as the menu names it). */
    public void logCommand(String command) {
      log("command '" + command + "' started");
    }
  }
}
