package ui.views.commands.hardware.sio;

import ui.views.ProjectView;

/**
 * Stops the selected scans and sweeps that are running.
 */
public class StopSioSweepOrScanAction extends RunSioSweepOrScanAction {

  public StopSioSweepOrScanAction(ProjectView view) {
    // The run action's per-kind split of scans and sweeps is reused, with the stop commands
    // swapped in.
    super(view, "stop_hw_sio_scan", "stop_hw_sio_sweep");
  }

  @Override
  public String getActionName() {
    return "StopSioSweepOrScan";
  }
}
