package ui.commands;

import ui.actions.ProjectActions;
import ui.project.Project2;
import ui.project.ProjectUpdateMode;

/**
 * The commands of a project as the views call them; they run the project commands of
 * ProjectActions.
 */
public class ProjectCommands extends ProjectActions {

    /** Sets how the project orders its sources for compilation (automatic for ALL). */
    public static void setCompileOrder(Project2 project, ProjectUpdateMode mode) {
        // Only another name for setSourceMgmtMode; the mode is passed on unchanged.
        setSourceMgmtMode(project, mode);
    }
}
