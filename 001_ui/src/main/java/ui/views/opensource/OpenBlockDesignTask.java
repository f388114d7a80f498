/*
 * Background task that opens one block design's data in the project held by a dialog owner, with a
 * fixed title and a message naming the design. When progress is set and a callback was given, the
 * callback is started in a new task runner on the panel's frame.
 */
package ui.views.opensource;

import ui.actions.BlockDesignCommands;
import ui.boards.widgets.TaskRunner;
import ui.data.design.BlockDesign;
import ui.frmwork.Task;
import ui.frmwork.BackgroundTask;
import ui.views.workspace.DialogOwner;

class OpenBlockDesignTask extends BackgroundTask {
  final BlockDesign design;
  final DialogOwner panel;
  final Task callback;

  OpenBlockDesignTask(DialogOwner owner, BlockDesign design, DialogOwner panel, Task callback) {
    super(owner);
    this.design = design;
    this.panel = panel;
    this.callback = callback;
  }

  @Override
  public java.lang.String getTitle() {
    return "Open Block Design";
  }

  @Override
  public java.lang.String getMessage() {
    return "Opening " + design.getName();
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public void execute() {
    super.execute();
    // The base execution runs first, then the design data is opened in the panel's project.
    BlockDesignCommands.openDesign(panel.getProject(), design.getDesignData());
  }

  @Override
  public void setProgress(int i) {
    super.setProgress(i);
    // Each progress update starts the callback again, so it runs once per setProgress call.
    if (callback != null) {
      new TaskRunner(panel.getFrame(), callback).start();
    }
  }

  @Override
  public boolean isIndeterminate() {
    return false;
  }

  @Override
  public boolean isFinished() {
    return true;
  }

  @Override
  public String getDialogPreferenceKey() {
    return "SHOW_CW_MSG_DIALOG_DESIGN";
  }

}
