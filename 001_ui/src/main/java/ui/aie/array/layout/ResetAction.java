/*
 * Reset walks both top groups recursively, turns the visible flag of the layer styles on and marks
 * each path checked in the tree. It then stores the port preference, selects the check box and
 * repaints the array once.
 */
package ui.aie.array.layout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.Preferences;
import ui.utils.base.types.TriState;

/**
 * The Reset button of the array options: every layer is shown again and the port to buffer
 * connections are drawn, as for a new user.
 */
class ResetAction extends AbstractAction {

    final ArrayOptionsPanel owner;

    ResetAction(ArrayOptionsPanel owner) {
        super("Reset");
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        showAll(owner.deviceNode);
        showAll(owner.designNode);
        // Stored here directly, because setSelected on the box fires no action event, so
        // ShowPortHandler would not store it.
        Preferences.getInstance().setBooleanPreference(ShowPortHandler.SHOW_PORT_KEY, true);
        if (owner.showPortCheckBox != null) {
            owner.showPortCheckBox.setSelected(true);
        }
        owner.owner.repaint();
    }

    private void showAll(TreeGroupNode group) {
        if (group == null) {
            return;
        }
        // Turns the visible flag on for the styles of all layers under the group; the loop below
        // only updates the tree's check marks.
        group.setChecked(true);
        owner.layerTree.setCheckState(group.getTreePath(), TriState.True);
        for (int i = 0; i < group.getChildCount(); i++) {
            Object child = group.getChildAt(i);
            if (child instanceof ResourceNode) {
                owner.layerTree.setCheckState(((ResourceNode) child).getTreePath(), TriState.True);
            } else if (child instanceof TreeGroupNode) {
                showAll((TreeGroupNode) child);
            }
        }
    }
}
