/*
 * Copies the dialog's run once per row of its run table, as a modal background task. Every row
 * name passes validateRunName before any copy starts. Each row then gets a copy_run command,
 * becomes current if it is the table's current row, and has its flow, strategy, constraint set and
 * part applied.
 */
package ui.design.dialogs;

import java.util.ArrayList;

import ui.TclConsole;
import ui.actions.RunPropertyUpdater;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.design.dialogs.runs.RunRow;
import ui.frmwork.BackgroundTask;

class CopyRunTask extends BackgroundTask {

  final CopyRunDialog dialog;
  
  /**
   * Constructor
   * @param dialog
   */
  CopyRunTask(CopyRunDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public String getTaskName() {
    return "Copy Run";
  }

  @Override
  public String getProgressMessage() {
    return "Copying Run ...";
  }

  @Override
  public boolean isModal() {
    return true;
  }

  @Override
  public void execute() {

    super.execute();
    
    // ---------------------------------------------------------------------
    // Validation
    // ---------------------------------------------------------------------
    ArrayList<RunRow> runs2Copy = dialog.runsPanel.getRunRows();
    for (RunRow rr : runs2Copy) {
      // The first invalid name ends the task, so none of the runs are copied.
      if (!dialog.validateRunName(rr.m_name)) {
        return;
      }
    }
    
    // ---------------------------------------------------------------------
    // Copy the run
    // ---------------------------------------------------------------------
    RunRow currentRowRun = dialog.runsPanel.getCurrentRunRow();
    
    for (RunRow rr : runs2Copy) {
      String cmdStr;
      String msg = "Copying " + dialog.run.getName() + " to " + rr.m_name + "...";
      TclConsole.getStatusArea().setMessage(msg);
      TclConsole.getStatusArea().setProgressVisible(false);

      // E.g. copy_run -name r2 [get_runs r1] plus any -parent_run option, which is empty unless
      // the copied run is a non-RTL simulation with a parent.
      cmdStr = "copy_run -name " + rr.m_name + " ["
          + "get_runs " + dialog.run.getName() + "] " + dialog.buildParentRunOption(rr);

      // copy run
      TclConsole.getCommandExecutor().runCommand(cmdStr);
      // set as current run
      if (rr == currentRowRun){
        // This needs the copy above to exist first.
        cmdStr = "current_run [get_runs " + rr.m_name + "]";
        TclConsole.getCommandExecutor().runCommand(cmdStr);
      }
      
      // The lookup comes after the commands so the new run exists; it keeps the original run's
      // description.
      Run newRun = RunManager.getInstance().getRun(dialog.project, rr.m_name);
      RunPropertyUpdater.applyRunProperties(dialog.project, newRun, rr.m_name, dialog.run.getDescription(),
          rr.flow, rr.strategy, rr.constraintSet, rr.part,
          null,
          null, false, false
          );
    }
  }
}
