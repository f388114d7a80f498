package ui.createport;

import ui.TclConsole;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.views.workspace.DialogOwner;

/**
 * Imports the I/O ports of the file chosen in the Import I/O Ports dialog into the design: a CSV
 * file with read_csv, an XDC file with read_xdc.
 */
class AddrSegmentIter implements Task {

  final ImportPortsDialog dialog;
  final DialogOwner workspace;
  private boolean finished;

  AddrSegmentIter(ImportPortsDialog dialog, DialogOwner workspace) {
    this.dialog = dialog;
    this.workspace = workspace;
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public String getTitle() {
    return "Import I/O Ports";
  }

  @Override
  public String getMessage() {
    return "Importing I/O ports from " + dialog.selectedFileName + "...";
  }

  @Override
  public void setProgress(int progress) {
  }

  @Override
  public boolean isIndeterminate() {
    // Indeterminate, and setProgress ignores its value, because the Tcl command reports no steps.
    return true;
  }

  @Override
  public boolean isFinished() {
    return finished;
  }

  @Override
  public void execute() throws CommandFailedException {
    try {
      // The CSV button picks read_csv; any other choice reads the file as XDC.
      String command = dialog.csvRadio.isSelected() ? "read_csv" : "read_xdc";
      // Braces pass a file name with spaces as one Tcl word.
      int status = TclConsole.getInstance().execute(command + " {" + dialog.selectedFileName + "}");
      if (status != 0) {
        throw new CommandFailedException("Could not import the ports of '" + dialog.selectedFileName + "'.");
      }
    } finally {
      // Set in finally, so the task counts as finished even when the import fails or throws.
      finished = true;
    }
  }
}
