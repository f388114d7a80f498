package ui.views.actions.simulation;

import ui.data.design.ConstraintSet;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.simulation.run.SimulationMode;

/**
 * Base of the commands that launch or reset a simulation of a mode (behavioral, post-synthesis
 * or post-implementation, functional or timing) on a simulation set: the set that the user chose
 * in the run menu, else the active one.
 */
public abstract class SimulationCommand extends ViewAction {

  /** The mode of the simulation; UNKNOWN lets the user choose. */
  protected final SimulationMode mode;

  protected SimulationCommand(ProjectView view, SimulationMode mode) {
    super(view);
    this.mode = mode;
  }

  public SimulationMode getMode() {
    return mode;
  }

  @Override
  protected boolean canRun() {
    return isProjectOpen() && !isBusy();
  }

  /** The options of launch_simulation and reset_simulation that select the mode and type. */
  public static String modeOptions(SimulationMode mode) {
    // Every mode not listed here, UNKNOWN among them, falls back to behavioral.
    switch (mode) {
      case POST_SYNTHESIS_FUNCTIONAL:
        return "-mode post-synthesis -type functional";
      case POST_SYNTHESIS_TIMING:
        return "-mode post-synthesis -type timing";
      case POST_IMPLEMENTATION_FUNCTIONAL:
        return "-mode post-implementation -type functional";
      case POST_IMPLEMENTATION_TIMING:
        return "-mode post-implementation -type timing";
      default:
        return "-mode behavioral";
    }
  }

  /** The option that names the simulation set, or none for the active set. */
  protected static String simsetOption(ConstraintSet set) {
    // The trailing space lets callers append the mode options directly; the braces keep a set name
    // with spaces as one word.
    return (set != null) ? "-simset [get_filesets {" + set.getName() + "}] " : "";
  }
}
