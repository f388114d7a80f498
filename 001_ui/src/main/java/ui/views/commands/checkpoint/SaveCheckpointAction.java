package ui.views.commands.checkpoint;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Saves the open checkpoint's design back to the checkpoint file it was opened from.
 */
public class SaveCheckpointAction extends ViewAction {

  public SaveCheckpointAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return isDesignLoaded() && !isBusy();
  }

  @Override
  protected void run() {
    // Tcl finds the path from the design's FILE_NAME property, so no path is built or quoted here.
    runTclCommand("write_checkpoint -force [get_property FILE_NAME [current_design]]");
  }

  @Override
  protected String getCommandName() {
    return "SaveCheckpoint";
  }
}
