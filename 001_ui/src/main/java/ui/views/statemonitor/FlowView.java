package ui.views.statemonitor;

import ui.data.experiment.Run;
import ui.frmwork.ActionKey;
import ui.frmwork.CommandId;
import ui.views.ProjectView;

/**
 * Launches implementation for the project: the Run Implementation step of the flow navigator and
 * of the state monitor.
 */
public class FlowView extends Step {

  /** Whether the command came from the flow navigator's tree, which selects the task itself. */
  private boolean treeFocused;

  public FlowView(ProjectView target) {
    super(target);
  }

  /** Tells whether the next run comes from a click in the flow navigator's tree. */
  public void setTreeFocused(boolean treeFocused) {
    this.treeFocused = treeFocused;
  }

  @Override
  public ActionKey getActionKey() {
    return CommandId.RUN_IMPLEMENTATION;
  }

  @Override
  public void run() {
    // A new start clears the cancel flag left by the last one.
    cancelled = false;
    // From a menu or a tool bar, the navigator shows the task that runs; a click in its tree has
    // selected it already.
    if (!treeFocused) {
      getHost().selectTask("Implementation");
    }
    // The tree flag holds for one run only, so the next run from a menu selects the task again.
    treeFocused = false;
    // When the host says the run cannot start, nothing is launched.
    if (!getHost().checkCanRun("Run Implementation")) {
      return;
    }
    super.run();
  }

  @Override
  public String getCommandName() {
    return "RunImplementation";
  }

  @Override
  protected Run getRun() {
    return project.getImplementationRun();
  }

  @Override
  protected String getRunName() {
    return "Implementation";
  }
}
