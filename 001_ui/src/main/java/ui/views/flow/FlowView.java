package ui.views.flow;

import java.util.ArrayList;
import java.util.Collection;

import ui.project.Project;
import ui.views.design.StageEntry;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * The flow of one stage of a project window, as the window's menus see it: the designs that the
 * stage has open, one node each. A stage's "Go to" item is offered only while it has some.
 */
public class FlowView {

    private final DialogOwner owner;
    private final DesignStage stage;

    public FlowView(DialogOwner owner, DesignStage stage) {
        this.owner = owner;
        this.stage = stage;
    }

    public DesignStage getStage() {
        return stage;
    }

    /** The designs open in the stage, in the order opened. */
    public Collection<Project> getNodes() {
        // Looked up on each call, so the nodes follow designs opened or closed after construction.
        StageEntry entry = owner.getStageInfo(stage);
        // A stage without an entry gives a new empty list, never null, so callers can test
        // isEmpty.
        return entry != null ? entry.getOpenDesigns() : new ArrayList<Project>();
    }
}
