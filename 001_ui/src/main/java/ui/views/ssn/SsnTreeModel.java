/*
 * Builds the fixed four-entry table of contents under an empty root; Summary and Messages use
 * SsnTreeNode, whose text can add a message count.
 */
package ui.views.ssn;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

class SsnTreeModel extends DefaultTreeModel {
    final SsnDetailPanel outer;

    public SsnTreeModel(SsnDetailPanel outer) {
        super(new DefaultMutableTreeNode());
        this.outer = outer;
        final DefaultMutableTreeNode top = (DefaultMutableTreeNode) getRoot();

        // This order fixes the rows; SsnTree preselects row 2.
        top.add(new SsnTreeNode(this, "Summary"));
        top.add(new SsnTreeNode(this, "Messages"));
        top.add(new DefaultMutableTreeNode("I/O Bank Details"));
        top.add(new DefaultMutableTreeNode("Links"));

    }
}
