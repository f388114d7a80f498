/*
 * Uses ScratchPadBase unchanged; running selects the SIMULATION_OBJECTS window kind, and does
 * nothing while this project view is not the workspace's current one.
 */
package ui.views.commands.window.simulation;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the simulation objects window.
 */
public class SimulationObjectsWindowAction extends ScratchPadBase {

  public SimulationObjectsWindowAction(ProjectView view) {
    super(view, ViewType.SIMULATION_OBJECTS);
  }
}
