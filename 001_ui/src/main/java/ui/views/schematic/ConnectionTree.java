package ui.views.schematic;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

import ui.data.prefs.DataObject;

/**
 * The tree of the board connection dialog: the cells of the design that the board part can be
 * connected to; the selected ones are the dialog's chosen items.
 */
public class ConnectionTree extends JTree {
    private static final long serialVersionUID = 1L;

    /** The selection of the tree, which can also be set by object. */
    public final class Selection extends DefaultTreeSelectionModel {
        private static final long serialVersionUID = 1L;

        /** Selects the node of the object. */
        public void select(DataObject object, Object source) {
            // An object with no node, or a null object, leaves the selection as it was.
            TreePath path = findPath(object);
            if (path != null) {
                setSelectionPath(path);
                scrollPathToVisible(path);
            }
        }
    }

    final ConnectBoardPartDialog dialog;
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Design");
    private Selection selection;

    public ConnectionTree(ConnectBoardPartDialog dialog) {
        this.dialog = dialog;
        setModel(new DefaultTreeModel(root));
        // Installs the Selection from the override as the tree's model, so select() acts on the
        // model the tree reads.
        setSelectionModel(getSelectionModel());
        setRootVisible(false);
        setShowsRootHandles(true);
        // Each selection change rebuilds the dialog's chosen items from scratch. Nodes whose user
        // object is not a DataObject are left out, and with nothing selected the list stays empty.
        addTreeSelectionListener(e -> {
            dialog.selectedItems.clear();
            TreePath[] paths = getSelectionPaths();
            if (paths != null) {
                for (TreePath p : paths) {
                    Object o = ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject();
                    if (o instanceof DataObject) {
                        dialog.selectedItems.add(new SelectableItem((DataObject) o));
                    }
                }
            }
            // Runs after the list is rebuilt, so the dialog's enabling sees the new selection.
            dialog.updateSelectEnabled();
        });
        refreshTree();
    }

    /** The selection of the tree; made on first use, as JTree's constructor already asks for it. */
    @Override
    public Selection getSelectionModel() {
        if (selection == null) {
            selection = new Selection();
        }
        return selection;
    }

    /** Builds the tree from the cells of the design's canvas. */
    public void refreshTree() {
        // The old nodes are dropped without model events; the structure change signalled after the
        // loop covers them. With no canvas the tree ends up empty.
        root.removeAllChildren();
        SchematicView canvas = dialog.sessionContext.getEditor();
        if (canvas != null) {
            for (DataObject cell : canvas.collectCells()) {
                // Cells go in as leaves (allowsChildren false), so the tree is one level deep
                // under the hidden root.
                root.add(new DefaultMutableTreeNode(cell, false));
            }
        }
        ((DefaultTreeModel) getModel()).nodeStructureChanged(root);
    }

    public void expandAll() {
        // getRowCount grows as rows expand, so rows shown by an expansion are visited too.
        for (int i = 0; i < getRowCount(); i++) {
            expandRow(i);
        }
    }

    public void collapseAll() {
        // Collapsing from the last row up keeps the indices of the rows not yet visited unchanged.
        for (int i = getRowCount() - 1; i >= 0; i--) {
            collapseRow(i);
        }
    }

    private TreePath findPath(DataObject object) {
        java.util.Enumeration<?> all = root.depthFirstEnumeration();
        while (all.hasMoreElements()) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) all.nextElement();
            // The first match in depth-first order wins.
            if (object != null && object.equals(n.getUserObject())) {
                return new TreePath(n.getPath());
            }
        }
        return null;
    }
}
