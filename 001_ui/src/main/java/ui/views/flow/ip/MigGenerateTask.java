/*
 * Flow task started by the MIG wizard. run generates the owner's MigCore and then reports DONE to
 * the callback, which refreshes parameters and creates the IP. onFinished passes the status to the
 * owner's finishGeneration.
 */
package ui.views.flow.ip;

import ui.data.common.TaskStatus;
import ui.views.work.tasks.FlowTask;

class MigGenerateTask extends FlowTask
{
  final CoreCustomizeFlow owner;
  final MigCallback callback;
  
  MigGenerateTask(CoreCustomizeFlow owner, MigCallback callback)
  {
    this.owner = owner;
    this.callback = callback;
  }
  
  @Override
  public String getTitle() {
    return "Generate IP";
  }
  
  @Override
  public String getRunningMessage()
  {
    return "Generating memory interface IP...";
  }
  
  @Override
  public boolean requiresDevice()
  {
    return true;
  }
  
  @Override
  public void run()
  {
    // Requires owner.migCore to be non-null; CoreCustomizeFlow.run sets it only in MIG mode.
    this.owner.migCore.generate();
    if (this.callback != null) {
      this.callback.progressChanged(TaskStatus.DONE);
    }
  }
  
  @Override
  public void onFinished(int status) {
    this.owner.finishGeneration(status);
  }
}
