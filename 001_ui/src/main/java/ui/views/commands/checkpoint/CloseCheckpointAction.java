package ui.views.commands.checkpoint;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Closes the open checkpoint's design.
 */
public class CloseCheckpointAction extends ViewAction {

  public CloseCheckpointAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return isDesignLoaded() && !isBusy();
  }

  @Override
  protected void run() {
    runTclCommand("close_design");
  }

  @Override
  protected String getCommandName() {
    return "CloseCheckpoint";
  }
}
