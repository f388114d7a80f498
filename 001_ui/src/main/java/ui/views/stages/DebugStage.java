package ui.views.stages;

import ui.views.ProjectView;

/**
 * A stage of a project window as the hardware debug commands see it: the view in front.
 */
public interface DebugStage {

    /**
     * The view that the hardware debug commands act on.
     */
    ProjectView getCurrentView();
}
