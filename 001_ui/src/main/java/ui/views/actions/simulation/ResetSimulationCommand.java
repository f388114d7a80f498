package ui.views.actions.simulation;

import ui.data.design.ConstraintSet;
import ui.views.ProjectView;
import ui.views.simulation.run.SimulationMode;

/**
 * Resets a simulation of the project: the files that the simulation of the mode wrote for the
 * simulation set chosen in the reset menu (else the active set) are deleted. The plain command
 * resets the simulations of all modes.
 */
public class ResetSimulationCommand extends SimulationCommand {

  /** The simulation set that the user chose last in the reset menu; taken by the next reset. */
  public static ConstraintSet selectedDesign;

  public ResetSimulationCommand(ProjectView view, SimulationMode mode) {
    super(view, mode);
  }

  @Override
  protected void run() {
    ConstraintSet set = selectedDesign;
    // The chosen set is used once and cleared, so a later reset without a new choice acts on the
    // active set.
    selectedDesign = null;
    // UNKNOWN adds no mode option, so all modes are reset.
    String options = (mode == SimulationMode.UNKNOWN) ? "" : " " + modeOptions(mode);
    // The set option is trimmed so no trailing space is left: set sim_1 with UNKNOWN gives
    // "reset_simulation -simset [get_filesets {sim_1}]".
    runTclCommand("reset_simulation " + simsetOption(set).trim() + options);
  }

  @Override
  protected String getCommandName() {
    return "ResetSimulation";
  }
}
