/*
 * Switches the workspace to a task's view and is enabled whenever a project is open. Run defers to
 * the base command only when that task view has non-empty inputs.
 */
package ui.views.commands;

import java.util.Collection;

import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

public class FlipToViewTask extends ViewTaskCommand {
  public FlipToViewTask(DialogOwner host_, DesignStage taskId_) { super(host_, taskId_); }

  @Override protected boolean isEnabledCheck() { return workspace.hasProject(); }

  @Override protected void run() {
    if (hasSelection(workspace, taskId)) super.run();
  }

  /**
   * Do the selected objects have the input of the given task?
   **/
  public static boolean hasSelection(DialogOwner host_, DesignStage task_) {
    Collection<?> items = host_.getTaskView(task_).getInputs();
    // A null input collection is treated the same as an empty one.
    return items != null && items.size() > 0;
  }

  @Override public String getCommandName() {
    // Strips spaces and slashes from the caption: a caption "A B/C" gives "FlipToViewTaskABC".
    return "FlipToViewTask" + taskId.getCaption().replace(" ", "").replace("/", "");
  }}
