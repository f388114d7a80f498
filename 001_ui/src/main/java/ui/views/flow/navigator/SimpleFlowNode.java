/*
 * Flow-tree node that hands its stage and completion flag to FlowNode and always reports an empty
 * tooltip.
 */
package ui.views.flow.navigator;

import ui.frmwork.ActionKey;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

public class SimpleFlowNode extends FlowNode {

    SimpleFlowNode(DialogOwner workspace, ActionKey action, DesignStage kind, boolean complete) {
        super(workspace, action, kind, complete);
    }

    @Override
    public String getToolTip() {
        return "";
    }

}
