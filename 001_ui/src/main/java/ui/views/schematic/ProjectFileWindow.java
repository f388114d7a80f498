package ui.views.schematic;

import ui.FrameHolder;
import ui.ProjectWindow;
import ui.project.Project;

/**
 * The window of a project that was opened from its file: the window of its base project, showing
 * the opened project (design) itself.
 */
public class ProjectFileWindow extends ProjectWindow {
    private static final long serialVersionUID = 1L;

    public ProjectFileWindow(FrameHolder host, Project project) {
        // The window belongs to the base project, while the opened project is passed as the one
        // shown.
        super(host, project.getBaseProject(), project);
    }
}
