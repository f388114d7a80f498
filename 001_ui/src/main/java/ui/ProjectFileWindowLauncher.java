/*
 * Reuses the parent launch sequence but builds a schematic project file window for the given
 * project, handing the parent that project's base project.
 */
package ui;

import ui.project.Project;

class ProjectFileWindowLauncher extends ProjectWindowLauncher
{
  private Project project2;
  
  public ProjectFileWindowLauncher(PlanAhead ahead, Project project2)
  {
    super(ahead, project2.getBaseProject());
    this.owner = ahead;
    this.project2 = project2;
  }
  
  @Override
  protected ProjectWindow createWindow(FrameHolder frameHolder)
  {
    return new ui.views.schematic.ProjectFileWindow(frameHolder, project2);
  }
  
  final PlanAhead owner;
}
