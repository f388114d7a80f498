/*
 * Sends restart through the base class, which allows it only while a simulation is shown and
 * nothing is busy.
 */
package ui.views.commands.simulation.live;

import ui.views.ProjectView;

/**
 * Restarts the simulation from time zero.
 */
public class LiveRestartAction extends LiveSimulationAction {

  public LiveRestartAction(ProjectView view) {
    super(view, "restart");
  }

  @Override
  protected String getCommandName() {
    return "LiveRestart";
  }
}
