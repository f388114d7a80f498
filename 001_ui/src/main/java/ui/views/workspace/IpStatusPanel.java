package ui.views.workspace;

import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.project.Project2;
import ui.views.ProjectView;

/**
 * The workspace of a project window as its stage banners see it: the project, the stage in front,
 * its active view and the window's own commands.
 */
public interface IpStatusPanel {

    Project2 getProject();

    /**
     * The stage in front of the window.
     */
    DesignStage getSelectedStage();

    /**
     * The active view of the same window as the stage and commands.
     */
    ProjectView getActiveView();

    /** The window's handler of the command, or null; the views' own handlers are not searched. */
    ActionHandler findCommand(ActionKey command);
}
