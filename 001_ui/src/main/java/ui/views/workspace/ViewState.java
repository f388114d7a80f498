package ui.views.workspace;

import java.util.Collection;

import ui.views.ProjectView;

/**
 * The views of one stage of a project window: the one in front and all that are open.
 */
public interface ViewState {

    /** The view of the stage that is in front, or null when the stage has none open. */
    ProjectView getView();

    /**
     * Every open view of the stage, not only the one in front.
     */
    Collection<ProjectView> getOpenViews();
}
