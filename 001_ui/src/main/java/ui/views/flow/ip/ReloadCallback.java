/*
 * Reapplies a RecustomizeCoreTask's properties when it hears DONE; any other status is ignored.
 */
package ui.views.flow.ip;

import ui.data.common.TaskStatus;

/**
 * Reload Logic
 */
public class ReloadCallback 
    implements ui.frmwork.ProgressListener {

  final RecustomizeCoreTask task;
  
  protected ReloadCallback(final RecustomizeCoreTask task) {
    this.task = task;
  }

  @Override
  public void progressChanged(int status) {
    // ABORTED, as sent for unsupported devices, leaves the properties untouched.
    if (status == TaskStatus.DONE) {
      // Reset and apply the properties again
      task.resetPropertyState();
      task.applyProperties();
    }
  }
}
