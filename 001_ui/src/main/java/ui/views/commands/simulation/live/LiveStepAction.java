package ui.views.commands.simulation.live;

import ui.views.ProjectView;

/**
 * Runs the simulation to the next executable line of the sources.
 */
public class LiveStepAction extends LiveSimulationAction {

  public LiveStepAction(ProjectView view) {
    // The same enablement as the other live commands: a simulation is shown and nothing is busy.
    super(view, "step");
  }

  @Override
  protected String getCommandName() {
    return "LiveStep";
  }
}
