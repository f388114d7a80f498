/*
 * Runs display_hw_sio_scan on the selected scans; the inherited code builds the command, using
 * get_hw_sio_scans as the getter.
 */
package ui.views.commands.hardware.sio;

import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Shows the plots of the selected scans.
 */
public class DisplaySioScansAction extends SioAction {

  public DisplaySioScansAction(ProjectView view) {
    super(view, "display_hw_sio_scan", DataType.HW_SIO_SCAN);
  }

  @Override
  public String getActionName() {
    return "DisplaySioScans";
  }
}
