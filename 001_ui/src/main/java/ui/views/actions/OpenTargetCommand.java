/*
 * Command that opens the tab's current lab target when that target exists and is not already open;
 * the same test decides whether the command is shown. Outside lab mode, if the hardware model
 * reports a connected target for it, the user must confirm closing that target and its waveform
 * windows first. The connected target's hierarchical name is passed to OpenTargetTask so the task
 * closes it before opening the new one.
 */
package ui.views.actions;

import javax.swing.JOptionPane;

import ui.boards.widgets.TaskRunner;
import ui.data.common.AppMode;
import ui.data.labtools.LabTarget;
import ui.data.labtools.LabToolsUtils;
import ui.frmwork.CommandId;
import ui.frmwork.Task;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.common.ViewCommandBase;
import ui.views.ila.waveform.WaveformWindows;
import ui.views.panels.DesignPanel;

/**
 * Opens the current target
 */
public class OpenTargetCommand extends ViewCommandBase {
  public OpenTargetCommand(ProjectView view) {
    super(view);
  }

  @Override
  public boolean canRun() {
    LabTarget current = LabToolsUtils.getTarget(tab);

    return current != null && !current.isOpen();
  }

  @Override
  public boolean isShown() {
    return canRun();
  }

  @Override
  public void run() {
    LabTarget current = LabToolsUtils.getTarget(tab);

    if (current != null) {
      String prevTargetName = null;
      // In lab mode no connected target is looked up, so no confirmation is asked and no previous
      // target is closed.
      LabTarget connected = AppMode.isLabMode() ? null : tab.getHardwareModel().getConnectedTarget(current);

      if (connected != null) {
        // ask before closing the target that is currently open
        String message =
           "Target '" + connected.getDisplayName() +  "' is currently open.  ";
        if (WaveformWindows.hasOpenWindows(tab)) {
          message +=
             "Closing the target will cause one or more waveform windows to close."
            +  "  If you want to save the ILA data in these waveform windows, click Cancel,"
            +  " then use the Tcl command write_hw_ila_data.  ";
        }
        message += "OK to close it?";

        int result = CustomOptionPane.showTitledDialog(tab.getFrame(), message,
                                                      CommandId.OPEN_TARGET.getLabel(true),
                                                      JOptionPane.OK_CANCEL_OPTION);
        // Any answer other than 0, the OK choice, cancels without touching the waveforms.
        if (result != 0) {
          return;
        }

        ((DesignPanel)tab.getMainPanel()).closeWaveforms();
      }

      prevTargetName = (connected != null ? connected.getHierarchicalName() : null);

      Task task = new OpenTargetTask(this, prevTargetName, current);
      TaskRunner runner = new TaskRunner(parentWindow, task);
      runner.start();
    }
  }

  @Override
  public String getActionName() {
    return "OpenTarget";
  }
}
