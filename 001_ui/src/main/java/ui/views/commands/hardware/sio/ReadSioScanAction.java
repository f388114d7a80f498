package ui.views.commands.hardware.sio;

import ui.data.prefs.DataType;
import ui.filechooser.FileDialogs;
import ui.views.ProjectView;

/**
 * Reads the data of a scan from a file that the user picks; the scan is added to the scans of
 * the hardware manager.
 */
public class ReadSioScanAction extends SioAction {

  public ReadSioScanAction(ProjectView view) {
    super(view, "read_hw_sio_scan", DataType.HW_SIO_SCAN);
  }

  @Override
  protected boolean canRun() {
    // Only the busy state is checked, since reading adds a new scan and needs no selection.
    return !isBusy();
  }

  @Override
  protected void run() {
    String path = FileDialogs.chooseFile(view.getFrame(), "Read Scan Data", new String[] {"csv"}, "Scan Data Files", false);
    if (path != null) {
      // Tcl accepts forward slashes on every platform, and the braces keep a path with spaces as
      // one word.
      runTclCommand("read_hw_sio_scan {" + path.replace('\\', '/') + "}");
    }
  }

  @Override
  public String getActionName() {
    return "ReadSioScan";
  }
}
