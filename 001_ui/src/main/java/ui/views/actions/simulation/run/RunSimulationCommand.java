package ui.views.actions.simulation.run;

import ui.data.design.ConstraintSet;
import ui.simulation.SimulationRunDialog;
import ui.views.ProjectView;
import ui.views.actions.simulation.SimulationCommand;
import ui.views.simulation.run.SimulationMode;

/**
 * Launches a simulation of the project. The plain command lets the user choose the simulation
 * set, mode and type in a dialog; the others launch their mode on the set chosen in the run menu,
 * else on the active simulation set.
 */
public class RunSimulationCommand extends SimulationCommand {

  /** The simulation set that the user chose last in the run menu; taken by the next launch. */
  public static ConstraintSet selectedDesign;

  public RunSimulationCommand(ProjectView view, SimulationMode mode) {
    super(view, mode);
  }

  @Override
  protected void run() {
    // The chosen set is taken once and cleared, even when the dialog below is cancelled.
    ConstraintSet set = selectedDesign;
    selectedDesign = null;
    SimulationMode launchMode = mode;
    // For UNKNOWN the dialog's choice of set and mode replaces the run menu's.
    if (mode == SimulationMode.UNKNOWN) {
      SimulationRunDialog dialog = new SimulationRunDialog(view);
      dialog.showDialog();
      // Cancelling the dialog launches nothing.
      if (!dialog.isOK()) {
        return;
      }
      set = dialog.getSimulationSet();
      launchMode = modeOf(dialog);
    }
    // Example: set sim_1 with POST_IMPLEMENTATION_TIMING gives "launch_simulation -simset
    // [get_filesets {sim_1}] -mode post-implementation -type timing".
    runTclCommand("launch_simulation " + simsetOption(set) + modeOptions(launchMode));
  }

  /** The mode that the dialog's choices make. */
  private static SimulationMode modeOf(SimulationRunDialog dialog) {
    // Post-synthesis is checked first; when neither mode is chosen the type is ignored and the
    // mode is behavioral.
    if (dialog.isPostSynthesisMode()) {
      return dialog.isTimingType() ? SimulationMode.POST_SYNTHESIS_TIMING : SimulationMode.POST_SYNTHESIS_FUNCTIONAL;
    } else if (dialog.isPostImplementationMode()) {
      return dialog.isTimingType() ? SimulationMode.POST_IMPLEMENTATION_TIMING : SimulationMode.POST_IMPLEMENTATION_FUNCTIONAL;
    }
    return SimulationMode.BEHAVIORAL;
  }

  @Override
  protected String getCommandName() {
    return "RunSimulation";
  }
}
