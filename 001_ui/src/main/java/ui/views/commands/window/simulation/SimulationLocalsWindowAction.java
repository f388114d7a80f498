/*
 * Uses ScratchPadBase unchanged; running selects the SIMULATION_LOCALS window kind, and does
 * nothing while this project view is not the workspace's current one.
 */
package ui.views.commands.window.simulation;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the simulation locals window.
 */
public class SimulationLocalsWindowAction extends ScratchPadBase {

  public SimulationLocalsWindowAction(ProjectView view) {
    super(view, ViewType.SIMULATION_LOCALS);
  }
}
