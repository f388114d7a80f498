package ui.project;

import ui.PlanAhead;

/**
 * What the program does last for a project that it shuts down with the GUI: the project leaves
 * the project manager, so a later start of the GUI does not list it again.
 */
class ProjectCloseHandler {

    private final Project2 project;

    ProjectCloseHandler(Project2 project) {
        this.project = project;
    }

    void handleClose() {
        // A dead project is left alone and is not removed from the manager here.
        if (!project.isDead()) {
            PlanAhead.getInstance().removeProjectFromMgr(project);
        }
    }
}
