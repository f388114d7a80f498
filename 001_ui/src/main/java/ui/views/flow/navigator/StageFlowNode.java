package ui.views.flow.navigator;

import ui.frmwork.ActionKey;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * The row that opens the design of a stage (Open Elaborated Design, Open Synthesized Design, Open
 * Implemented Design, Open Hardware Manager). While the stage has its design open, the row is
 * named after the design, and the analysis commands of the stage sit under it.
 */
public class StageFlowNode extends FlowNode {

    StageFlowNode(DialogOwner workspace, ActionKey action, DesignStage stage) {
        super(workspace, action, stage, true);
    }

    /** True while the window has a design of the stage open. */
    public boolean isOpen() {
        // Unlike run and isHighlighted, this needs a non-null workspace. A null or empty stage
        // entry counts as closed.
        return workspace.getStageInfo(getKind()) != null && !workspace.getStageInfo(getKind()).isEmpty();
    }

    @Override
    public String toString() {
        // An open stage shows its display name in place of the command's label.
        return isOpen() ? getKind().getDisplayName() : super.toString();
    }
}
