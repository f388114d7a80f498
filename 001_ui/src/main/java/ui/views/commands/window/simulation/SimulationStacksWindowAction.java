/*
 * Uses ScratchPadBase unchanged; running selects the SIMULATION_STACKS window kind, and does
 * nothing while this project view is not the workspace's current one.
 */
package ui.views.commands.window.simulation;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the simulation stacks window.
 */
public class SimulationStacksWindowAction extends ScratchPadBase {

  public SimulationStacksWindowAction(ProjectView view) {
    super(view, ViewType.SIMULATION_STACKS);
  }
}
