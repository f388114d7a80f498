package ui.views.commands.simulation.live;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Base of the commands that drive the running simulation (restart, run, step, break): each runs
 * one command of the simulator while the view shows a simulation.
 */
public abstract class LiveSimulationAction extends ViewAction {

  /** The simulator's Tcl command. */
  private final String tclCommand;

  protected LiveSimulationAction(ProjectView view, String tclCommand) {
    super(view);
    this.tclCommand = tclCommand;
  }

  @Override
  protected boolean canRun() {
    // Commands that must act during a run (LiveBreakAction) override this to drop the busy check.
    return view.isSimulation() && !isBusy();
  }

  /** The simulator's Tcl command that the handler runs. */
  protected String getTclCommand() {
    return tclCommand;
  }

  @Override
  protected void run() {
    // The command is read through getTclCommand, so subclasses can supply a different one.
    runTclCommand(getTclCommand());
  }
}
