package ui.views.platform;

import ui.ProjectWindow;
import ui.project.Project2;

/**
 * What a platform is created in: the project (whose board repository names it) and the window
 * that the creation runs under.
 */
public interface iPlatformOwner {

    Project2 getProject();

    ProjectWindow getParentWindow();
}
