/*
 * Writes the data of one selected scan to a CSV file chosen in a save dialog, with
 * write_hw_sio_scan -force.
 */
package ui.views.commands.hardware.sio;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.filechooser.FileDialogs;
import ui.views.ProjectView;

/**
 * Writes the data of the selected scan to a file that the user names.
 */
public class WriteSioScanAction extends SioAction {

  public WriteSioScanAction(ProjectView view) {
    super(view, "write_hw_sio_scan", DataType.HW_SIO_SCAN);
  }

  @Override
  protected void run() {
    List<DataObject> scans = getTargets();
    if (scans.isEmpty()) {
      return;
    }
    String path = FileDialogs.chooseFile(view.getFrame(), "Write Scan Data", new String[] {"csv"}, "Scan Data Files", true);
    if (path != null) {
      // Only the first target scan is written, even when several are selected; backslashes become
      // slashes, so C:\data\eye.csv reaches Tcl as C:/data/eye.csv.
      runTclCommand("write_hw_sio_scan -force {" + path.replace('\\', '/') + "} " + objectsOf(scans.subList(0, 1)));
    }
  }

  @Override
  public String getActionName() {
    return "WriteSioScan";
  }
}
