package ui.views.commands.window.simulation;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the default simulation waveform window.
 */
public class SimulationWaveformWindowAction extends ScratchPadBase {

  public SimulationWaveformWindowAction(ProjectView view) {
    super(view, ViewType.SIMULATION_WAVEFORM);
  }
}
