/*
 * Tcl console subclass that makes a design or project current and then begins an undo group. Both
 * beginCommand and the undo-group callback go through openProjectWithRecovery.
 */
package ui;

import ui.actions.ProjectActions;
import ui.data.prefs.DesignData;
import ui.data.common.NativeObject;
import ui.project.Project;
import ui.project.Project2;
import ui.sdc.SdcCommands;

public class ProjectCommandHandler extends TclConsole
{
  public int executeCommand(String[] args) throws IllegalAccessException
  {
    // Always throws, so commands never run through this handler.
    throw new IllegalAccessException("Illegal call to executeCommand");
  }

  public void openProjectWithRecovery(Project2 transientProj, Project project)
  {
    // A non-empty design becomes the current design; an empty one makes the Project2 current
    // instead.
    if (!project.isEmpty())
    {
      SdcCommands.setCurrDesign(project);
    }
    else
    {
      ProjectActions.setCurrentProject(transientProj);
    }

    super.beginUndoGroup();
  }

  /**
   * Begins a command on the design of the project: the design becomes the current one (see
   * openProjectWithRecovery) and an undo group begins, which endCommand closes.
   */
  public void beginCommand(Project2 project2, Project design)
  {
    openProjectWithRecovery(project2, design);
  }

  @Override
  public void onBeginUndoGroup(NativeObject reference)
  {
    // The reference must be DesignData, or the cast throws.
    final DesignData data = (DesignData)reference;

    Project2 lastOpenedProject = data.getProject();
    Project transientProject = data.getProjectHolder();

    openProjectWithRecovery(lastOpenedProject, transientProject);
  }

  public static TclConsole getInstance()
  {
    // The new handler is not assigned here; the result is whatever the inherited instance field
    // holds after construction.
    if (instance == null)
      new ProjectCommandHandler();

    return instance;
  }
}
