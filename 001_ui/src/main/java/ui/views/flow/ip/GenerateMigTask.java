package ui.views.flow.ip;

import ui.data.common.TaskStatus;
import ui.frmwork.BackgroundTask;

/**
 * GenerateMigTask
 * Generates the memory interface IP in the background, then notifies the
 * reload callback.
 */
class GenerateMigTask extends BackgroundTask {

  final RecustomizeCoreTask task;
  final ReloadCallback callback;

  /**
   * Constructor.
   */
  GenerateMigTask(final RecustomizeCoreTask task,
                  final ReloadCallback callback) {
    this.task = task;
    this.callback = callback;
  }

  /**
   * Get the action name.
   */
  @Override
  public String getActionName() {
    return "Generate IP";
  }

  /**
   * Get progress message.
   */
  @Override
  public String getProgressMessage() {
    return "Generating memory interface IP...";
  }

  @Override
  public boolean runsInBackground() {
    return true;
  }

  @Override
  public void execute() {
    // Uses the generator stored by RecustomizeCoreTask.execute(); this task is only created when
    // it is non-null.
    task.migGenerator.generate();

    if (callback != null) {
      // DONE is reported from within execute() itself, so properties are reapplied before
      // progressChanged() calls finish().
      callback.progressChanged(TaskStatus.DONE);
    }
  }

  @Override
  public void onFinished(int result) {
    // Completes the owning recustomize task with this task's result.
    task.finish(result);
  }
}
