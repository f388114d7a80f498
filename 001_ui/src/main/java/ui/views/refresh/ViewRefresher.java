package ui.views.refresh;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.project.Project2;
import ui.views.workspace.DialogOwner;

/**
 * Brings the views of a project window up to date after the project changed under them: a run's
 * results imported, a design reloaded. The stage banners, the flow navigator and the open views
 * are refreshed; refreshAll also rebuilds the window's layout.
 */
public class ViewRefresher {
    private final DialogOwner owner;

    public ViewRefresher(DialogOwner owner) {
        this.owner = owner;
    }

    /** Refreshes the views of this window. */
    public void refresh() {
        // Nothing is refreshed once the owner is dead.
        if (owner.isDead()) {
            return;
        }
        // The status is refreshed first, then the view.
        owner.refreshStatus();
        owner.refreshView();
    }

    /** Refreshes every window that shows the project. */
    public static void refresh(Project2 project) {
        for (ProjectWindow window : PlanAhead.getInstance().getFramesOf()) {
            // Windows are matched by identity, not equals; a window that has no views yet is
            // skipped.
            if (window.getProject() == project && window.getViews() != null) {
                window.getViews().getRefreshTarget().refresh();
            }
        }
    }

    /** Refreshes every window that shows the project, its layout included. */
    public static void refreshAll(Project2 project) {
        for (ProjectWindow window : PlanAhead.getInstance().getFramesOf()) {
            if (window.getProject() == project && window.getViews() != null) {
                // The layout is rebuilt first, and then the views get the same refresh that
                // refresh(project) gives them.
                window.refreshAll();
                window.getViews().getRefreshTarget().refresh();
            }
        }
    }
}
