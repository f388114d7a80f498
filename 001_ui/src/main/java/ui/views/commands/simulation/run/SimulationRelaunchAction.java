package ui.views.commands.simulation.run;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Compiles the simulation's sources again and relaunches the simulation that the view shows,
 * keeping its waveform configuration.
 */
public class SimulationRelaunchAction extends ViewAction {

  public SimulationRelaunchAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Relaunching needs a simulation in the view and no Tcl command in progress.
    return view.isSimulation() && !isBusy();
  }

  @Override
  protected void run() {
    runTclCommand("relaunch_sim");
  }

  @Override
  protected String getCommandName() {
    return "SimulationRelaunch";
  }
}
