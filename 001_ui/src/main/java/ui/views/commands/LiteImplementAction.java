package ui.views.commands;

import java.util.ArrayList;
import java.util.List;

import ui.data.experiment.Run;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Implements the design in one step: the active implementation run is launched through to the
 * bitstream, which launches synthesis first where its results are missing or out of date.
 */
public class LiteImplementAction extends ViewAction {

  public LiteImplementAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Enabled only while the project is idle, has an active run that is not running, and allows
    // bitgen.
    Run run = (project != null) ? project.getActiveRun() : null;
    return !isBusy() && run != null && !run.isRunning() && RunBitgen.canRunBitgen(project);
  }

  /** The Tcl commands that prepare the launch; none here. */
  protected List<String> getPreparation() {
    // A new mutable list on each call: run appends the launch command to it, and subclasses append
    // to the list that super returns.
    return new ArrayList<String>();
  }

  @Override
  protected void run() {
    Run run = (project != null) ? project.getActiveRun() : null;
    // Nothing is launched without an active run or when the read-only check fails.
    if (run == null || !view.checkReadOnlyProject()) {
      return;
    }
    List<String> commands = getPreparation();
    // The braces keep the run name as one Tcl word.
    commands.add("launch_runs {" + run.getName() + "} -to_step write_bitstream");
    runTclCommands(commands);
  }

  @Override
  protected String getCommandName() {
    return "LiteImplement";
  }
}
