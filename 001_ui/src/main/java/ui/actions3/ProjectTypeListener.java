/*
 * Sets a project's update mode when its menu item fires, checking the parent source menu's project
 * view first.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions.ProjectActions;
import ui.project.Project2;
import ui.project.ProjectUpdateMode;

/**
 * Action listener for item in the project type menu
 */
class ProjectTypeListener implements ActionListener
{
  final Project2 project;
  final ProjectUpdateMode projectType;
  final SourceMenu sourceMenu;  // the parent menu

  ProjectTypeListener(SourceMenu owner, Project2 aProject, ProjectUpdateMode aProjectType)
  {
    sourceMenu = owner;
    project = aProject;
    projectType = aProjectType;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // A busy or non-editable view turns the click into a no-op, with no message shown.
    if ((sourceMenu.projectView.isBusy()) || (!sourceMenu.projectView.isEditable()))
    {
      return;
    }
    ProjectActions.setSourceMgmtMode(project, projectType);
  }
}
