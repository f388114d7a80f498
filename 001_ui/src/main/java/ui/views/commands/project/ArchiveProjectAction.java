/*
 * Opens the archive dialog for the view's project; a project that is not set, or a running task,
 * disables the command.
 */
package ui.views.commands.project;

import ui.project.dialogs.ArchiveProjectDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the dialog that archives the project.
 */
public class ArchiveProjectAction extends ViewAction {

  public ArchiveProjectAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    // A read-only project can still be archived: only a null project or a busy state disables it.
    return project != null && !isBusy();
  }

  @Override
  protected void run() {
    new ArchiveProjectDialog(view).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "ArchiveProject";
  }
}
