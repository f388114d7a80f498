package ui.views.flow.navigator;

import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * The heading row of a stage in the flow navigator (Project Manager, IP Integrator, Synthesis,
 * ...): its command brings the stage to the front, and the rows of the stage's commands sit
 * under it.
 */
public class GroupFlowNode extends FlowNode {

    GroupFlowNode(DialogOwner workspace, DesignStage stage) {
        super(workspace, stage.getCommand(), stage, true);
    }

    @Override
    public String toString() {
        // toUpperCase without a locale uses the default locale.
        return getKind().getCaption().toUpperCase();
    }

    /** A stage heading is enabled as long as the stage may be brought to the front. */
    @Override
    public boolean isDisabled() {
        // Always false, whatever flag the constructor passed.
        return false;
    }

    @Override
    public String getToolTip() {
        return getKind().getCaption();
    }
}
