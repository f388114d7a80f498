package ui.tool.exec.dialog;

import ui.frmwork.resources.Resource;
import ui.utils.swing.tree.tristate.TriStateTree;

/**
 * Refreshes the owner's OK button after every change the tree reports, once the button exists.
 */
class SummaryTree extends TriStateTree {
    final OpenDirectoryDialog owner;
    SummaryTree(OpenDirectoryDialog dialog, Resource input) {
        super(input);
        this.owner = dialog;
    }

    @Override
    public void treeDidChange() {
        super.treeDidChange();

        // the tree reports changes while it is made too, before it has its owner
        if (owner != null && owner.getOkButton() != null) {
            owner.updateOkButton();
        }
    }
}
