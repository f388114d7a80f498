/*
 * Uses ScratchPadBase unchanged; running selects the SIMULATION_PROTOCOL_INSTANCES window kind,
 * and does nothing while this project view is not the workspace's current one.
 */
package ui.views.commands.window.simulation;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the simulation protocol instances window.
 */
public class SimulationProtocolWindowAction extends ScratchPadBase {

  public SimulationProtocolWindowAction(ProjectView view) {
    super(view, ViewType.SIMULATION_PROTOCOL_INSTANCES);
  }
}
