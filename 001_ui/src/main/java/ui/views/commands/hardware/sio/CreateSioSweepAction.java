package ui.views.commands.hardware.sio;

import ui.views.ProjectView;

/**
 * Creates a sweep of full two-dimensional eye scans over the settings of each selected link and starts it.
 */
public class CreateSioSweepAction extends ScanCreation {

  public CreateSioSweepAction(ProjectView view) {
    // Because a run command is given, ScanCreation nests each create inside run_hw_sio_sweep, so
    // the sweep starts at once.
    super(view, "create_hw_sio_sweep", "run_hw_sio_sweep");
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
    return "CreateSioSweep";
  }
}
