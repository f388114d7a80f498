package ui.views.ipstatus;

import ui.data.common.TaskStatus;
import ui.frmwork.BackgroundTask;

/**
 * Class for performing the upgrade IP task in a background thread.
 */
class UpgradeIpTask extends BackgroundTask {

  /**
   * The constructor.
   * 
   * @param panel The associated IP status panel.
   * @param onDone Runnable code to run when the upgrade is done.
   */
  UpgradeIpTask(IpStatusPanel panel, Runnable onDone) {
    super(panel.mainFrame);
    this.panel = panel;
    this.onDone = onDone;
  }

  /**
   * {@inheritDoc}
   *
   * @see ui.views.progress.task.BackgroundTask#getPreferenceKey()
   */
  @Override
  public String getPreferenceKey() {
    // Preference key for this task's dialog setting. Changing it detaches any value already stored
    // under the old key.
    return "SHOW_CW_MSG_DIALOG_UPGRADE_IP";
  }

  /**
   * {@inheritDoc}
   *
   * @see ui.views.progress.task.BackgroundTask#getTaskTitle()
   */
  @Override
  public String getTaskTitle() {
    return "Upgrade IP";
  }

  @Override
  public String getProgressText() {
    return "Upgrading IP...";
  }

  public void launch() {
    super.launch();
  }

  /**
   * The base class handles the status first. The callback runs only on DONE, and not while the job
   * is terminating.
   */
  public void onStatusChanged(int status) {
    super.onStatusChanged(status);

    // Run the completion callback unless the task is terminating.
    if (status == TaskStatus.DONE) {
      if (!job.isTerminating()) {
        if (onDone != null) {
          onDone.run();
        }
      }
    }
  }

  final IpStatusPanel panel;

  /**
   * May be null, in which case completion does nothing extra.
   */
  private Runnable onDone;
}
