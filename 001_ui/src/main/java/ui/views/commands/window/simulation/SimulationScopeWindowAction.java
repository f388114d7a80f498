/*
 * Uses ScratchPadBase unchanged; running selects the SIMULATION_SCOPES window kind, and does
 * nothing while this project view is not the workspace's current one.
 */
package ui.views.commands.window.simulation;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the simulation scopes window.
 */
public class SimulationScopeWindowAction extends ScratchPadBase {

  public SimulationScopeWindowAction(ProjectView view) {
    super(view, ViewType.SIMULATION_SCOPES);
  }
}
