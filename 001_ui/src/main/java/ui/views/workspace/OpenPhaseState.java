package ui.views.workspace;

import ui.project.Project;
import ui.views.ProjectView;
import ui.views.design.StageEntry;

/**
 * A stage of a project window that opens a design of its own (elaborated, synthesized, I/O
 * planning or implemented): the design is the one its front view shows.
 */
public class OpenPhaseState extends StageEntry {

    /**
     * The stage is fixed here. The design follows the stage's front view, so it is read on each
     * call and never kept.
     */
    public OpenPhaseState(DialogOwner owner, DesignStage stage) {
        super(owner, stage);
    }

    /** The design of the view in front, or null when the stage has none open. */
    public Project getDesign() {
        ProjectView view = getCurrentView();
        // Null when the stage has no view in front.
        return view != null ? view.getProjectHolder() : null;
    }
}
