package ui.views.commands.design;

import ui.data.experiment.Run;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Runs the flow ahead of the user: launches the active runs in the background through synthesis
 * or through implementation, so that their results are ready when the user opens them. Without a
 * mode, the flow runs through implementation.
 */
public class DesignAheadAction extends ViewAction {

  private final DesignAheadMode mode;

  public DesignAheadAction(ProjectView view) {
    this(view, DesignAheadMode.IMPLEMENTATION);
  }

  public DesignAheadAction(ProjectView view, DesignAheadMode mode) {
    super(view);
    this.mode = mode;
  }

  public DesignAheadMode getMode() {
    return mode;
  }

  /** The run that the command launches. */
  private Run getRun() {
    // The synthesis run is looked up only when an active run exists; without one, both modes get
    // null and the command is disabled.
    Run implementation = (project != null) ? project.getActiveRun() : null;
    if (implementation != null && mode == DesignAheadMode.SYNTHESIS) {
      return project.getSynthesisRun();
    }
    return implementation;
  }

  @Override
  protected boolean canRun() {
    Run run = getRun();
    // The command stays disabled while the chosen run is still running.
    return !isBusy() && run != null && !run.isRunning();
  }

  @Override
  protected void run() {
    Run run = getRun();
    // The run is looked up again at run time, and the launch happens only when
    // checkReadOnlyProject returns true.
    if (run != null && view.checkReadOnlyProject()) {
      // Braces keep the run name one Tcl word.
      runTclCommand("launch_runs {" + run.getName() + "}");
    }
  }

  @Override
  protected String getCommandName() {
    return mode == DesignAheadMode.SYNTHESIS ? "DesignAheadSynth" : "DesignAheadImpl";
  }
}
