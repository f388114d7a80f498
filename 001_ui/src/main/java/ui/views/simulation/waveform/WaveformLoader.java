package ui.views.simulation.waveform;

import ui.TclConsole;
import ui.views.simulation.Document2;

/**
 * Makes sure that a simulation has a wave window before objects are added to it: without one, a
 * new wave configuration is made (the simulator opens its window).
 */
public final class WaveformLoader {

  private WaveformLoader() {
  }

  /** Opens a wave window for the simulation of the tab when it has none. */
  public static void prepare(Document2 document) {
    // With no tab or no flow navigator there is nothing to check, and no command is run.
    if (document == null || document.getFlowNavigator() == null) {
      return;
    }
    if (document.getFlowNavigator().getWaveformViews().isEmpty()) {
      // Runs only when the navigator lists no waveform view, so an existing wave window is reused.
      TclConsole.getInstance().runCommand("create_wave_config", false);
    }
  }
}
