/*
 * Runs each waiver's create_waiver command through SdcCommands, marking the waived object on
 * success and reporting failure through the progress state. Return codes are cached by command
 * string, so identical commands run once while every waiver that shares them is still marked.
 * onFinished shows an error dialog on failure and passes the final status to the dialog's
 * listener, if one was given.
 */
package ui.waiver;

import java.util.HashMap;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.common.TaskStatus;
import ui.data.timing.TimingPath;
import ui.frmwork.CommandFailedException;
import ui.sdc.SdcCommands;
import ui.TclConsole;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.menu.ScriptCommand;
import ui.frmwork.BackgroundTask;

class CreateWaiverTask  extends BackgroundTask {

  final CreateWaiverDialog dialog;
  CreateWaiverTask(final CreateWaiverDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public String getTaskName() {
    return "Create waivers";
  }

  @Override
  public String getProgressTitle() {
    return "Creating waivers for " + (dialog.type.equals(WaiverType.CDC) ? "cdc" : "drc");
  }

  @Override
  public void execute() {
    TaskStatus progress = TclConsole.getCurrentProgress();
    int errorCode = 0;
    // Maps command string to return code; a command that threw is never stored, so a duplicate of
    // it runs again.
    HashMap<String, Integer> errorCodeMap = new HashMap<>();

    for (Waiver waiver : dialog.commands) {
      String cmdStr = waiver.getCmdString();
      try {

        // identical commands are run only once
        int code;
        if (errorCodeMap.containsKey(cmdStr)) {
          // A repeated command reuses its first result, so its waiver is marked or counted as
          // failed without running again.
          code = errorCodeMap.get(cmdStr);
        } else {
          code = SdcCommands.executeCommand(cmdStr);
          errorCodeMap.put(cmdStr, code);
        }
        // The progress state stays FAILED once any waiver has failed; a later success does not
        // replace it.
        if (code == 0) {
          if (errorCode == 0)
            progress.setState(TaskStatus.DONE);
          DataObject object = waiver.getCommand();
          // Only TimingPath and ScriptCommand targets are marked; other object kinds are left
          // unchanged.
          if (object instanceof TimingPath)
            ((TimingPath)object).setWaived(true);
          else if (object instanceof ScriptCommand)
            ((ScriptCommand)object).markWaived(true);
        } else {
          errorCode = code;
          progress.setState(TaskStatus.FAILED);
        }
      } catch (CommandFailedException e) {
        // An exception with a message stops the loop; one with an empty message is ignored and the
        // loop goes on.
        if (!StringUtils2.isEmpty(e.getMessage())) {
          progress.setState(TaskStatus.FAILED);
          break;
        }
      }
    }
  }

  @Override
  public void onFinished(int status) {
    super.onFinished(status);
    if (status == TaskStatus.FAILED) {
      CustomOptionPane.showTextDialog(dialog.waiverView.getMainFrame(), "Error creating waiver, please check tcl console for error message.", "Error", JOptionPane.ERROR_MESSAGE);
    }
    if (dialog.listener != null) {
      dialog.listener.taskEnded(status);
    }
  }
}
