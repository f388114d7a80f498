package ui.utils.swing.tree;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.frmwork.resources.Resource;

/**
 * The navigation tree of a TreeViewBase: a single-selection tree of TreeNode2 nodes, whose selection
 * tells the view which section to show.
 */
public class TreeModel2 extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * The tree's model, which also hears of structure changes below a node.
     */
    static final class StructureModel extends DefaultTreeModel implements TreeStructureListener {
        private static final long serialVersionUID = 1L;

        StructureModel(TreeNode root) {
            super(root);
        }
    }

    private final TreeViewBase view;
    private final JTree tree;
    private final Resource resource;
    private StructureModel model;

    public TreeModel2(TreeViewBase view, TreeNode2 root, Resource resource) {
        super(new BorderLayout());
        this.view = view;
        this.resource = resource;
        // The tree starts empty. The cast picks JTree's TreeNode constructor.
        tree = new JTree((TreeNode) null);
        // With the root hidden, its children are the top rows, and root handles let those rows
        // open.
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        if (resource != null) {
            tree.setToolTipText(resource.getDescription());
        }
        add(new JScrollPane(tree), BorderLayout.CENTER);
        if (root != null) {
            setRoot(root);
        }
    }

    public JTree getTree() {
        return tree;
    }

    public TreeViewBase getView() {
        return view;
    }

    public Resource getResource() {
        return resource;
    }

    /**
     * The view that hosts the tree's report, for toolbars and menus.
     */
    public Object getContext() {
        return view == null ? null : view.getHost();
    }

    public void setRoot(TreeNode2 root) {
        // Every root gets a new model. A listener taken earlier from getStructureListener keeps
        // telling the old model.
        model = root == null ? null : new StructureModel(root);
        tree.setModel(model);
    }

    public TreeNode2 getRoot() {
        return model == null ? null : (TreeNode2) model.getRoot();
    }

    /**
     * The listener to tell of changed children, or null while the tree has no root yet.
     */
    public TreeStructureListener getStructureListener() {
        return model;
    }

    public void addSelectionListener(TreeSelectionListener listener) {
        tree.addTreeSelectionListener(listener);
    }

    public TreeNode2 getSelectedNode() {
        TreePath path = tree.getSelectionPath();
        // The cast requires every selectable node to be a TreeNode2.
        return path == null ? null : (TreeNode2) path.getLastPathComponent();
    }

    // ---------------------------------------------------------------------------------------------
    // Finding and selecting

    /**
     * The first node at or below from, in pre-order, whose name or shown text is the given name;
     * null when there is none.
     */
    public TreeNode2 findNode(TreeNode2 from, String name) {
        if (from == null || name == null) {
            return null;
        }
        Enumeration<TreeNode> nodes = from.preorderEnumeration();
        while (nodes.hasMoreElements()) {
            TreeNode node = nodes.nextElement();
            if (node instanceof TreeNode2) {
                TreeNode2 node2 = (TreeNode2) node;
                // Either key matches: a label named "errors" with count 3 is found by "errors" and
                // by "errors (3)".
                if (name.equals(node2.getName()) || name.equals(node2.getLabelText())) {
                    return node2;
                }
            }
        }
        return null;
    }

    public void selectNode(TreeNode2 node) {
        if (node == null) {
            return;
        }
        TreePath path = new TreePath(node.getPath());
        tree.setSelectionPath(path);
        tree.scrollPathToVisible(path);
    }

    /**
     * Selects the node of the given name; a name no node carries selects nothing.
     */
    public void selectNode(String name) {
        // With no root, findNode gives null and nothing is selected.
        selectNode(findNode(getRoot(), name));
    }

    public void expandAll() {
        // getRowCount grows as rows open, so rows opened in this pass are visited too and the
        // whole tree ends open.
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
    }

    /** Opens every row (true), or closes them all (false). */
    public void expandAll(boolean expand) {
        if (expand) {
            expandAll();
        } else {
            collapseAll();
        }
    }

    public void collapseAll() {
        // Bottom up, so collapsing a row does not shift the rows still to be visited.
        for (int row = tree.getRowCount() - 1; row >= 0; row--) {
            tree.collapseRow(row);
        }
    }

    /**
     * Reloads the whole tree from its nodes.
     */
    public void refresh() {
        if (model != null) {
            model.reload();
        }
    }

    /**
     * Empties the tree.
     */
    public void clear() {
        // The selection is cleared first, so selection listeners hear of it while the old nodes
        // are still in the model.
        tree.clearSelection();
        setRoot(null);
    }
}
