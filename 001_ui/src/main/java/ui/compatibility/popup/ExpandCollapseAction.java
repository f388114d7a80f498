/*
 * Expands or collapses the whole tree of the dialog's familyTree panel, depending on the action
 * command.
 */
package ui.compatibility.popup;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction {

    final CompatibleFamiliesDialog owner;

    ExpandCollapseAction(CompatibleFamiliesDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any command other than expand_all, null included, collapses the tree.
        if ("expand_all".equals(e.getActionCommand())) {
            owner.familyTree.getTree().expandAll();
        } else {
            owner.familyTree.getTree().collapseAll();
        }
    }
}
