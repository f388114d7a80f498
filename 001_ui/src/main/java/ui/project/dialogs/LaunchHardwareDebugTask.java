/*
 * Task started from LaunchSdkCheckedDialog that launches the hardware debug tool for the owner's
 * project, using the chosen hardware server URL and target id. It reports indeterminate progress,
 * never reports itself finished, and ignores setProgress updates.
 */
package ui.project.dialogs;

import ui.actions.DesignActions;
import ui.frmwork.Task;

class LaunchHardwareDebugTask implements Task
{
  final String hwServerUrl;
  final String hwTargetId;

  final LaunchSdkCheckedDialog owner;

  LaunchHardwareDebugTask(LaunchSdkCheckedDialog owner, String hwServerUrl, String hwTargetId)
  {
    this.owner = owner;
    this.hwServerUrl = hwServerUrl;
    this.hwTargetId = hwTargetId;
  }

  public String getTitle()
  {
    return LaunchSdkCheckedDialog.sdkTitle;
  }

  public String getMessage()
  {
    return "Launching hardware debug tool...";
  }

  public boolean isAvailable()
  {
    return false;
  }

  public void execute()
  {
     // The project is read through owner.projectView when the task runs, not when it is
     // constructed.
     DesignActions.launchSdk(owner.projectView.getProject(), hwServerUrl, hwTargetId);
  }

  public void setProgress(int percent)
  {
  }

  public boolean isFinished()
  {
    return false;
  }

  public boolean isIndeterminate()
  {
    return true;
  }
}
