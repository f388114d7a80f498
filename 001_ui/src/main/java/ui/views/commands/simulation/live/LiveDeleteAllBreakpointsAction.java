/*
 * Sends remove_bps -all to the simulator, so it follows the enable rule of the base class.
 */
package ui.views.commands.simulation.live;

import ui.views.ProjectView;

/**
 * Removes all breakpoints of the simulation.
 */
public class LiveDeleteAllBreakpointsAction extends LiveSimulationAction {

  public LiveDeleteAllBreakpointsAction(ProjectView view) {
    super(view, "remove_bps -all");
  }

  @Override
  protected String getCommandName() {
    return "LiveDeleteAllBreakpoints";
  }
}
