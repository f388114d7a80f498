/*
 * Swing action shared by the family tree's two toolbar buttons. It expands every row of the owning
 * panel's part tree when the action command is expand_all, and collapses rows for any other
 * command.
 */
package ui.views.familyselect;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction
extends AbstractAction
{
	final FamilySelectionPanel owner;

    ExpandCollapseAction(FamilySelectionPanel owner) {
    	this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String actionCommand = e.getActionCommand();
        if ("expand_all".equals(actionCommand)) {
            // getRowCount is read again on each pass, so rows revealed by an expansion are also
            // visited and nested levels open too.
            for (int i = 0; i < owner.partTree.getRowCount(); i++) {
                owner.partTree.expandRow(i);
            }
        }
        else {
            for (int i = 0; i < owner.partTree.getRowCount(); i++) {
                owner.partTree.collapseRow(i);
            }
        }
    }
}
