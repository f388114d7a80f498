/*
 * Task that closes a previously opened target if one is named, opens the new target by its
 * hierarchical name, and then refreshes the parameter table and the hardware. When progress
 * reports completion in lab mode, it unlocks and clears the hardware model, puts it in refresh
 * mode and reloads the current hardware's probes. At completion this happens only if the session
 * has at least one target.
 */
package ui.views.actions;

import ui.data.common.AppMode;
import ui.data.common.TaskStatus;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabSession;
import ui.data.labtools.LabTarget;
import ui.data.labtools.LabToolsUtils;
import ui.frmwork.Task;
import ui.tcl.TargetActions;

class OpenTargetTask implements Task {
  final String openedTargetName;
  final LabTarget target;
  final OpenTargetCommand command;
  OpenTargetTask(OpenTargetCommand command, String openedTargetName, LabTarget newTarget) {
    this.command= command;
    this.openedTargetName= openedTargetName;
    target= newTarget;
  }
  
  @Override
  public String getTitle() {
    return "Open Target";
  }

  @Override
  public String getMessage() {
    return "Opening target";
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public void execute() {
    // If target being re-opened, close previous session first.
    if (openedTargetName != null) {
      TargetActions.closeTarget(openedTargetName);
    }
    TargetActions.openTarget(target.getHierarchicalName());
    ParamTableModelImpl.refresh(command.tab);

    TargetActions.refreshHardware();
  }

  @Override
  public void setProgress(int progress) {
    // on completion, only refresh if the session has targets
    boolean endOfTask= progress == TaskStatus.COMPLETED;
    // Progress values other than completion leave validTask true, so in lab mode every progress
    // update resets the hardware model, not only the final one.
    boolean validTask= true;
    if (endOfTask) {
      LabSession session= LabToolsUtils.getSession();
      validTask= session != null && session.getTargetCount() > 0;
    }

    if (validTask && AppMode.isLabMode()) {
      command.tab.getHardwareModel().setLocked(false);
      command.tab.getHardwareModel().clear();
      command.tab.getHardwareModel().setRefreshMode(true);
      LabDevice hw= LabToolsUtils.getHardware();
      if (hw != null) {
        command.tab.getDataSet().refreshProbes(hw, this);
      }
    }
  }

  @Override
  public boolean isIndeterminate() {
    return false;
  }

  @Override
  public boolean isFinished() {
    return false;
  }
}
