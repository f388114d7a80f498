/*
 * Handles the percentage button: it pushes the button's selected state into the utilization store,
 * repaints the tree table and swaps the button's label to match.
 */
package ui.views.utilization2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.messages.Messages;

class TogglePercentageAction extends AbstractAction {

    final UtilizationTreeTablePanel owner;

    TogglePercentageAction(UtilizationTreeTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean sel = owner.percentageButton.isSelected();
        owner.utilization.setShowPercentage(sel);
        // Repainting makes the rendered cells pick up the new display mode.
        owner.treeTable.repaint();
        if (sel) {
            owner.percentageButton.updateLabel("Show Percentage", Messages.UtilizationTreeTablePanel_SHOW_PERCENTAGE);
        } else {
            owner.percentageButton.updateLabel("Show Number", Messages.UtilizationTreeTablePanel_SHOW_NUMBER);
        }
    }
}
