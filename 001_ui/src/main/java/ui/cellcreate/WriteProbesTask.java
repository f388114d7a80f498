/*
 * Runs the debug-probe write as a background task started by the probes dialog. The design, file
 * name and overwrite flag go to the Tcl command layer.
 */
package ui.cellcreate;

import javax.swing.SwingUtilities;

import ui.actions.TclCommands;
import ui.frmwork.Task;
import ui.views.routing.util.FedUtils;

/**
 * Write probes to LTX file task
 */
class WriteProbesTask implements Task {

  final String fileName;
  final boolean overwrite;
  final WriteProbesDialog dialog;

  /**
   * Constructor
   *
   * @param dialog the dialog this task will execute on
   */
  WriteProbesTask(WriteProbesDialog dialog, String fileName, boolean overwrite) {

    this.dialog = dialog;
    this.fileName = fileName;
    this.overwrite = overwrite;
  }

  @Override
  public String getTitle() {

    return "Write Debug Probes";
  }

  @Override
  public String getMessage() {
    return "Writing debug probes...";
  }

  @Override
  public boolean isAvailable() {

    return false;
  }

  @Override
  public void execute() {

    // The overwrite flag was read from the check box when OK was pressed.
    TclCommands.writeDebugProbes(dialog.context.getDesign(), fileName, overwrite);
  }

  @Override
  public void setProgress(int percentage) {

    // The percentage is ignored; each report queues a routing refresh of the dialog's view on the
    // Swing event thread.
    SwingUtilities.invokeLater(() -> FedUtils.updateRouting(dialog.context));
  }

  @Override
  public boolean isIndeterminate() {

    // No percentage is computed for the write.
    return true;
  }

  @Override
  public boolean isFinished() {

    return false;
  }
}
