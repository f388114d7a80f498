package ui.views.commands.hardware.sio;

import ui.views.ProjectView;

/**
 * Creates a full two-dimensional eye scan on each selected link and starts it.
 */
public class CreateSioScanAction extends ScanCreation {

  public CreateSioScanAction(ProjectView view) {
    // Because a run command is given, ScanCreation nests each create inside run_hw_sio_scan, so
    // the scan starts at once.
    super(view, "create_hw_sio_scan", "run_hw_sio_scan");
  }

  @Override
  protected String getCreateArguments() {
    return "2d_full_eye";
  }

  @Override
  protected String getDescriptionPrefix() {
    return "Scan";
  }

  @Override
  public String getActionName() {
    return "CreateSioScan";
  }
}
