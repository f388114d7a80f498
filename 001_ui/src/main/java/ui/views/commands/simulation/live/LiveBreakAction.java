package ui.views.commands.simulation.live;

import ui.views.ProjectView;

/**
 * Stops the running simulation. The command runs while the simulator is busy, which is when it
 * is needed.
 */
public class LiveBreakAction extends LiveSimulationAction {

  public LiveBreakAction(ProjectView view) {
    super(view, "stop");
  }

  @Override
  protected boolean canRun() {
    // This drops the busy check of LiveSimulationAction, so the stop can reach the simulator while
    // a run is going on.
    return view.isSimulation();
  }

  @Override
  protected String getCommandName() {
    return "LiveBreak";
  }
}
