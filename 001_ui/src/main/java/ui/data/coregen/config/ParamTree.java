package ui.data.coregen.config;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.tree.model.SettingsTreeNode;

/**
 * The tree of the pages of a customizer (see ParamTreePanel): one node for each page, under the
 * node of its parent page, named as the page. The root is not shown.
 */
public class ParamTree extends JTree {

    private static final long serialVersionUID = 1L;

    /**
     * The root is never shown, and findNode skips it, so a page may also be named "Pages".
     */
    private final SettingsTreeNode root = new SettingsTreeNode("Pages");
    private final DefaultTreeModel treeModel = new DefaultTreeModel(root);
    private final Resource resource;

    public ParamTree(Resource resource) {
        this.resource = resource;
        setModel(treeModel);
        setRootVisible(false);
        setShowsRootHandles(true);
        // Only one page can be selected at a time.
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }

    public Resource getResource() {
        return resource;
    }

    /** The node of the name; null when the tree has none. */
    public SettingsTreeNode findNode(String name) {
        // The search is breadth-first. When names repeat, the shallowest node wins, and at the
        // same depth the earlier one wins. The name must not be null, because name.equals would
        // throw.
        Enumeration<?> nodes = root.breadthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            SettingsTreeNode node = (SettingsTreeNode) nodes.nextElement();
            if (node != root && name.equals(node.toString())) {
                return node;
            }
        }
        return null;
    }

    /** Adds a node for the page under the node of its parent page (at the top for no parent). */
    public void addNode(String name, String parent) {
        // A parent that is empty or not found puts the page at the top level rather than dropping
        // it.
        SettingsTreeNode parentNode = StringUtils2.isValid(parent) ? findNode(parent) : null;
        if (parentNode == null) {
            parentNode = root;
        }
        SettingsTreeNode node = new SettingsTreeNode(name);
        // The node is inserted through the model so the tree gets the change. It is appended after
        // the parent's existing children.
        treeModel.insertNodeInto(node, parentNode, parentNode.getChildCount());
        // The parent is expanded so the new page shows at once.
        expandPath(new TreePath(parentNode.getPath()));
    }

    /** Inserts a node for the page at the top level, at the position given. */
    public void insertNode(String name, int position) {
        // The position is clamped to 0..child count. With 3 pages, 7 gives 3 (the end) and -1
        // gives 0.
        int index = Math.max(0, Math.min(position, root.getChildCount()));
        treeModel.insertNodeInto(new SettingsTreeNode(name), root, index);
    }

    /** Removes the node of the page (looked up under its parent page when one is named). */
    public void removeNode(String name, String parent) {
        SettingsTreeNode parentNode = StringUtils2.isValid(parent) ? findNode(parent) : null;
        SettingsTreeNode node = null;
        // With a parent found, only its direct children are searched, and the last child of that
        // name is taken. A named parent that is not found falls back to searching the whole tree.
        if (parentNode != null) {
            for (int i = 0; i < parentNode.getChildCount(); i++) {
                if (name.equals(parentNode.getChildAt(i).toString())) {
                    node = (SettingsTreeNode) parentNode.getChildAt(i);
                }
            }
        } else {
            node = findNode(name);
        }
        if (node != null) {
            treeModel.removeNodeFromParent(node);
        }
    }

    /** Selects the first page. */
    public void selectFirst() {
        if (root.getChildCount() > 0) {
            // This selects the first top-level page without scrolling to it.
            setSelectionPath(new TreePath(((SettingsTreeNode) root.getChildAt(0)).getPath()));
        }
    }

    /** Selects the page of the name. */
    public void selectNode(String name) {
        SettingsTreeNode node = findNode(name);
        if (node != null) {
            TreePath path = new TreePath(node.getPath());
            setSelectionPath(path);
            scrollPathToVisible(path);
        }
    }

    /** The node at the point of the tree; null where there is none. */
    public Object getNodeAt(int x, int y) {
        TreePath path = getPathForLocation(x, y);
        return path == null ? null : path.getLastPathComponent();
    }
}
