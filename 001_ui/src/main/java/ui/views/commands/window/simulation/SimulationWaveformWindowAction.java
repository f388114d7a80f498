package ui.views.commands.window.simulation;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;
import ui.views.simulation.Document2;
import ui.views.simulation.waveform.WaveformLoader;
import ui.views.waveform.WaveformView;

/**
 * Shows the default simulation waveform window: the simulation's first waveform comes to the
 * front among its documents; a simulation without one gets a new waveform configuration.
 */
public class SimulationWaveformWindowAction extends ScratchPadBase {

  public SimulationWaveformWindowAction(ProjectView view) {
    super(view, ViewType.SIMULATION_WAVEFORM);
  }

  @Override
  protected boolean canRun() {
    // Only a simulation view can run this command.
    return view.isSimulation();
  }

  @Override
  protected void run() {
    // Anything but a Document2 with a flow navigator does nothing.
    if (!(view instanceof Document2) || view.getFlowNavigator() == null) {
      return;
    }
    if (view.getFlowNavigator().getWaveformViews().isEmpty()) {
      // With no waveform yet, a new configuration is prepared and nothing is displayed here.
      WaveformLoader.prepare((Document2) view);
      return;
    }
    // The first waveform counts as the default, even when others are open.
    WaveformView waveform = view.getFlowNavigator().getWaveformViews().get(0);
    view.getFlowNavigator().display(waveform);
  }
}
