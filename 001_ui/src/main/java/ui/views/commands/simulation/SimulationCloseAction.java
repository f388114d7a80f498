/*
 * Runs the close_sim Tcl command, but only while the view shows a simulation and is not busy.
 */
package ui.views.commands.simulation;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Closes the simulation that the view shows.
 */
public class SimulationCloseAction extends ViewAction {

  public SimulationCloseAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return view.isSimulation() && !isBusy();
  }

  @Override
  protected void run() {
    runTclCommand("close_sim");
  }

  @Override
  protected String getCommandName() {
    return "SimulationClose";
  }
}
