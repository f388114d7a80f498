/*
 * Starts the selected scans and sweeps with one command for the scans and one for the sweeps, run
 * as a single batch; the protected constructor lets a subclass use other commands, as the stop
 * action does.
 */
package ui.views.commands.hardware.sio;

import java.util.ArrayList;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Starts the selected scans and sweeps.
 */
public class RunSioSweepOrScanAction extends SioAction {

  /** The Tcl commands that the handler runs on the scans and on the sweeps. */
  private final String scanCommand;
  private final String sweepCommand;

  public RunSioSweepOrScanAction(ProjectView view) {
    this(view, "run_hw_sio_scan", "run_hw_sio_sweep");
  }

  protected RunSioSweepOrScanAction(ProjectView view, String scanCommand, String sweepCommand) {
    // The scan command also serves as the inherited Tcl command, and the scan getter becomes the
    // getter of the first kind.
    super(view, scanCommand, DataType.HW_SIO_SCAN, DataType.HW_SIO_SWEEP);
    this.scanCommand = scanCommand;
    this.sweepCommand = sweepCommand;
  }

  @Override
  protected void run() {
    List<String> commands = new ArrayList<String>();
    List<DataObject> scans = getSelectedOfKind(DataType.HW_SIO_SCAN);
    if (!scans.isEmpty()) {
      commands.add(scanCommand + " " + tclObjects("get_hw_sio_scans", scans));
    }
    List<DataObject> sweeps = getSelectedOfKind(DataType.HW_SIO_SWEEP);
    if (!sweeps.isEmpty()) {
      commands.add(sweepCommand + " " + tclObjects("get_hw_sio_sweeps", sweeps));
    }
    // A selection of only sweeps sends only the sweep command; when neither kind is selected,
    // nothing runs.
    if (!commands.isEmpty()) {
      runTclCommands(commands);
    }
  }

  @Override
  public String getActionName() {
    return "RunSioSweepOrScan";
  }
}
