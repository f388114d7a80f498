package ui.views.ssn;

import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.tree.BaseCheckTree;

class SsnTree extends BaseCheckTree {
    final SsnDetailPanel outer;

    public SsnTree(SsnDetailPanel outer, Resource title) {
        super(new SsnTreeModel(outer), title);
        this.outer = outer;
        setRootVisible(false);

        // Register the tree with the tool tip manager
        // so tool tips will be displayed.
        ToolTipManager.sharedInstance().registerComponent(this);

        // Expanding first makes all four rows exist before a row is selected by index.
        super.expandAll();

        // The assertions in SsnCardPanel.valueChanged rely on this single selection mode.
        getSelectionModel().setSelectionMode(
                TreeSelectionModel.SINGLE_TREE_SELECTION);

        // With the root hidden, row 2 is the I/O Bank Details node.
        setSelectionInterval(2, 2);

        // The selection is made before any card listener is attached. SsnDetailPanel re-applies it
        // when the panel is displayed.
        setCellRenderer(new SsnTreeRenderer(outer));
    }

    /** A row shows its node's text (SsnTreeNode counts the messages in it). */
    @Override
    public String getNodeText(DefaultMutableTreeNode node, boolean selected, boolean expanded) {
        return node.toString();
    }

}
