package ui.views.commands.hardware.sio;

import ui.views.ProjectView;

/**
 * Creates a full two-dimensional eye scan on each selected link, to be started later.
 */
public class PreCreateSioScanAction extends ScanCreation {

  public PreCreateSioScanAction(ProjectView view) {
    // A null run command makes ScanCreation only create the scans. They are left for the run
    // action to start later.
    super(view, "create_hw_sio_scan", null);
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
    return "PreCreateSioScan";
  }
}
