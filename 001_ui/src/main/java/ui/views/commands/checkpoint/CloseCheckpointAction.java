package ui.views.commands.checkpoint;

import javax.swing.SwingUtilities;

import ui.actions.ProjectActions;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Closes the open checkpoint's design; a checkpoint opened without a project closes with the
 * project it was opened in, so the window shows its start page as after Close Project.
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
    // Whether the project is diskless is decided before close_design runs.
    Project2 closing = project.isDiskless() ? project : null;
    runTclCommand("close_design");
    if (closing != null) {
      // The close is deferred to the event thread, so the project closes after this run has
      // returned.
      SwingUtilities.invokeLater(() -> ProjectActions.closeProject(closing, true));
    }
  }

  @Override
  protected String getCommandName() {
    return "CloseCheckpoint";
  }
}
