package ui.views.commands.project;

import ui.actions.ProjectActions;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Saves the project of the view: the database writes it to its project file, under its name and
 * in its folder.
 */
public class SaveProjectAction extends ViewAction {

  public SaveProjectAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // A read-only project cannot be saved in place, while Save Project As stays enabled for it.
    return isProjectOpen() && !isBusy() && !project.isReadOnly();
  }

  @Override
  protected void run() {
    // The project's own name and directory are passed, so this is a save in place.
    ProjectActions.saveProjectAs(project, project.getName(), project.getDirectoryName(), true);
  }

  @Override
  protected String getCommandName() {
    return "SaveProject";
  }
}
