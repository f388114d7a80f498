package ui.views.commands.simulation.live;

import ui.views.ProjectView;

/**
 * Runs the simulation until it ends or stops at a breakpoint.
 */
public class LiveRunAllAction extends LiveSimulationAction {

  public LiveRunAllAction(ProjectView view) {
    // It keeps the base's busy check. LiveBreakAction alone skips it, so it can stop this run.
    super(view, "run all");
  }

  @Override
  protected String getCommandName() {
    return "LiveRunAll";
  }
}
