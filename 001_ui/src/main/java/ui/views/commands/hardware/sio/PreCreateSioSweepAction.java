package ui.views.commands.hardware.sio;

import ui.views.ProjectView;

/**
 * Creates a sweep of full two-dimensional eye scans over the settings of each selected link, to be started later.
 */
public class PreCreateSioSweepAction extends ScanCreation {

  public PreCreateSioSweepAction(ProjectView view) {
    // A null run command makes ScanCreation only create the sweeps. They are left for the run
    // action to start later.
    super(view, "create_hw_sio_sweep", null);
  }

  @Override
  protected String getCreateArguments() {
    return "2d_full_eye";
  }

  @Override
  protected String getDescriptionPrefix() {
    return "Sweep";
  }

  @Override
  public String getActionName() {
    return "PreCreateSioSweep";
  }
}
