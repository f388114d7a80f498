/*
 * Scrollable panel that holds the report navigator tree, built over a lazily created model, and
 * finds, selects and opens report file nodes in it. Every node lookup walks the model
 * breadth-first from its root. File nodes are matched by report source, and navigator nodes by
 * File or by item. refresh reloads the model, remembering the selected File and the expanded File
 * nodes and then applying them again. Selecting a report node expands its path, selects and
 * scrolls to it, and queues its opening on the event thread; all of this is skipped while popups
 * are suppressed.
 */
package ui.navigator.tree;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.analyzer.config.AppContext2;
import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportSource;
import ui.tree.nodes.FileNodeBase;
import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.TreeNodeBase;
import ui.boards.table.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.views.workspace.DialogOwner;

public class ReportNavigatorPanel extends ListPanelBase {

    /**
     * Built by init over getTreeModel(). It also serves as the filterable list for search, and
     * TreeRefreshTask reads it directly.
     */
    protected NavigatorTreeBase tree;
    /**
     * Created on the first getTreeModel call. Several methods read the field directly, which works
     * because the constructor already created it through createTree.
     */
    private NavigatorTree treeModel;

    public ReportNavigatorPanel(DialogOwner dialogOwner) {
        super(null);
        String title = "Tree";
        // After init the tree and its model exist, so later calls can use both fields.
        init();
    }

    protected void init() {
        setBorder(SwingUtils.createEmptyBorder(0, 5, 0, 0));

        // The tree must exist before the scroll pane, which wraps it.
        createTree();
        NavigatorTreeBase panel = tree;

        final ScrollPaneFactory reportPane = new ScrollPaneFactory(panel, false);
        reportPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        final Dimension dim = reportPane.getPreferredSize();
        // Widens the preferred width by 25 pixels and keeps the height; for example, 200 x 400
        // becomes 225 x 400.
        reportPane.setPreferredSize(new Dimension(dim.width + 25, dim.height));
        reportPane.setBorder(SwingUtils.createEmptyBorder());
        add(reportPane, BorderLayout.CENTER);
    }

    /**
     * Refresh the tree to reflect the correct size
     */
    public void updateSize() {
        // Runs later on the event dispatch thread through TreeRefreshTask, which drops cached cell
        // sizes, revalidates and repaints.
        SwingUtilities.invokeLater(new TreeRefreshTask(this));
    }

    @Override
    public FilterableList getFilterableList() {
        return tree;
    }

    private void createTree() {
        tree = new NavigatorTreeBase("Report Navigator Tree", getTreeModel(), null);
    }

    public FileNodeBase selectFirstReport() {
        // Breadth-first, so the shallowest file node wins, and among siblings the first one wins.
        FileNodeBase fileNode = findFirstReportNode(getTreeModel().getRootNode());
        if (fileNode != null) {
            // Sets the selection directly before selectNode, so the node is still selected when
            // popups are suppressed and selectNode returns early.
            tree.setSelectedPath(fileNode.getTreePath());
            selectNode(fileNode);
        }
        return fileNode;
    }

    public void refresh() {
        if (getTreeModel() == null) {
            return;
        }
        // Captures the selection and the expanded nodes before the reload. Afterwards they are
        // found again by File equality, not by node identity.
        File file = getSelectedFile();
        ArrayList<File> itemList = getExpandedFiles();

        // beginUpdate and endUpdate bracket the reload, and each path below reaches endUpdate.
        tree.beginUpdate();
        tree.update();
        getTreeModel().reload();

        // While popups are suppressed, refresh ends the update after the reload (which expands
        // again the rows open before it), with no full expansion, restoring or reselection.
        if (AppContext2.isPopupSuppressed()) {
            tree.endUpdate();
            return;
        }

        // Full expansion runs inside the update. The remembered File nodes are then expanded and
        // the saved File reselected, or, when nothing was selected, the first report is selected
        // and opened.
        tree.expandAll();
        tree.endUpdate();
        restoreExpandedFiles(itemList);
        selectFile(file);
    }

    /**
     * Collects the File of each expanded, non-leaf navigator node below the root that has one. The
     * null test covers JTree.getExpandedDescendants returning null when the root path is not
     * expanded.
     */
    private ArrayList<File> getExpandedFiles() {
        ArrayList<File> files = new ArrayList<>();
        Enumeration<?> expanded = tree.getExpandedDescendants(new TreePath(getTreeModel().getRootNode().getPath()));
        while (expanded != null && expanded.hasMoreElements()) {
            TreePath path = (TreePath)expanded.nextElement();
            if (getTreeModel().isLeaf(path.getLastPathComponent()))
                continue;
            if (!(path.getLastPathComponent() instanceof NavigatorNode))
                continue;
            if (((NavigatorNode) path.getLastPathComponent()).hasFile()) {
                files.add(((NavigatorNode)path.getLastPathComponent()).getFile());
            }
        }
        return files;
    }

    private void restoreExpandedFiles(ArrayList<File> files) {
        // With nothing to restore, the walk over the whole tree is skipped.
        if (files.size() == 0) {
            return;
        }

        DefaultMutableTreeNode node;
        // Visits every node breadth-first and expands each one whose File is in the list. The list
        // lookup is linear, so the cost is nodes times remembered files.
        for (Enumeration<?> Enum = getTreeModel().getRootNode().breadthFirstEnumeration(); Enum.hasMoreElements(); ) {
            node = (DefaultMutableTreeNode) Enum.nextElement();
            if (node instanceof NavigatorNode && ((NavigatorNode)node).getFile() != null &&
                    files.contains(((NavigatorNode)node).getFile())) {
                tree.expandNode(node);
            }
        }
    }

    /**
     * With a remembered File, only the tree selection is set and nothing is opened. With none, the
     * first report node goes through selectNode and is opened.
     */
    private void selectFile(File keepItem) {
        if (keepItem != null) {
            DefaultMutableTreeNode nodeToSelect = findNodeByFile(getTreeModel().getRootNode(), keepItem);
            // instanceof also rejects the null returned when no node has that File.
            if (nodeToSelect instanceof NavigatorNode) {
                tree.setSelectedPath(((NavigatorNode)nodeToSelect).getTreePath());
            }
        } else {
            FileNodeBase selectNode = findFirstReportNode(getTreeModel().getRootNode());
            if (selectNode != null)
                selectNode(selectNode);
        }
    }

    /**
     * Returns null for a null root or a tree without file nodes. Otherwise it returns the first
     * file node in breadth-first order, so a child of the root beats any grandchild.
     */
    private FileNodeBase findFirstReportNode(DefaultMutableTreeNode parentNode) {
        if (parentNode == null) {
            return null;
        }
        for (Enumeration e = parentNode.breadthFirstEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if (node instanceof FileNodeBase) {
                return (FileNodeBase) node;
            }
        }
        return null;
    }

    /**
     * Nodes whose source item is null are skipped. The first file node whose source equals the
     * given one is returned, or null when none does.
     */
    private FileNodeBase findReportNode(DefaultMutableTreeNode parentNode, ReportSource source) {
        if (parentNode == null) {
            return null;
        }
        for (Enumeration e = parentNode.breadthFirstEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if (node instanceof FileNodeBase &&
                    ((FileNodeBase) node).getSourceItem() != null &&
                    ((FileNodeBase) node).getSourceItem().equals((source))) {
                return (FileNodeBase) node;
            }
        }
        return null;
    }

    private File getSelectedFile() {
        // Uses the selection model's lead path. No selection, or a selected node that is not a
        // NavigatorNode, gives null.
        TreePath selectedPath = tree.getSelectionModel().getSelectionPath();
        if (selectedPath != null) {
            Object selectedObject = selectedPath.getLastPathComponent();
            if (selectedObject instanceof NavigatorNode) {
                return ((NavigatorNode)selectedObject).getFile();
            }
        }
        return null;
    }

    /**
     * The model is built once, and the same instance is returned for the panel's life.
     */
    protected NavigatorTree getTreeModel() {
        if (treeModel == null) {
            treeModel = new NavigatorTree();
        }
        return treeModel;
    }

    public void selectReport(ReportSource source) {
        // Reads the field directly; the constructor has set it through getTreeModel.
        FileNodeBase fileNode = findReportNode(treeModel.getRootNode(), source);
        if (fileNode != null) {
            selectNode(fileNode);
        }
    }

    /**
     * Returns quietly for null. The order is: showNode expands and shows the node, selectPath
     * selects and scrolls, and only then is the opening queued to run after the current event.
     */
    private void selectNode(FileNodeBase nodeToBeSelected) {
        if (nodeToBeSelected == null) {
            return;
        }

        // While popups are suppressed, nothing is shown, selected or opened.
        if (AppContext2.isPopupSuppressed()) {
            return;
        }

        tree.showNode(nodeToBeSelected, true);
        selectPath(nodeToBeSelected.getPath());

        SwingUtilities.invokeLater(new ReportSelectTask(this, nodeToBeSelected));
    }

    private void selectPath(TreeNode[] path) {
        if (AppContext2.isPopupSuppressed()) {
            return;
        }

        // Selection is set before scrolling, both on the same path.
        TreePath treePath = new TreePath(path);
        tree.setSelectedPath(treePath);
        tree.scrollPathToVisible(treePath);
    }

    ReportSource getSelectedReport() {
        TreePath selectedPath = tree.getSelectionModel().getSelectionPath();
        if (selectedPath != null) {
            // The cast requires the selected node to be a NavigatorNode; any other node type
            // throws ClassCastException here.
            NavigatorNode mutableTreeNode = (NavigatorNode) selectedPath.getLastPathComponent();
            FileNodeBase report = findReportAncestor(mutableTreeNode);
            if (report != null) {
                return report.getSourceItem();
            }
        }
        return null;
    }

    /**
     * Walks up from the node through NavigatorNode parents until it meets a FileNodeBase. For
     * example, a leaf under a file node returns that file node after one step up, while a leaf
     * with no such ancestor gives null.
     */
    private FileNodeBase findReportAncestor(NavigatorNode node) {
        if (node == null) {
            return null;
        }

        if (node instanceof FileNodeBase) {
            return (FileNodeBase) node;
        }

        TreeNode parentNode = node.getParent();
        // A TreeNodeBase parent ends the search before the NavigatorNode test, so the walk never
        // climbs through one.
        if (parentNode instanceof TreeNodeBase) {
            return null;
        }

        if (parentNode == null) {
            return null;
        }

        if (parentNode instanceof NavigatorNode) {
            return findReportAncestor((NavigatorNode)parentNode);
        }
        return null;
    }

    /**
     * Only selects and scrolls; unlike selectNode, it neither expands the node through showNode
     * nor opens it.
     */
    void selectItem(ReportBase item) {
        DefaultMutableTreeNode fileNode = findNodeByItem(treeModel.getRootNode(), item);
        if (fileNode != null) {
            selectPath(fileNode.getPath());
        }
    }

    /**
     * Shows the object as a rollover highlight and leaves the real selection unchanged. null
     * clears the highlight, while other object types or a missing node leave it as it is.
     */
    void setSelection(Object selection) {
        if (selection == null) {
            tree.setRolloverNode((NavigatorNode) null);
            return;
        }
        DefaultMutableTreeNode selected = null;
        if (selection instanceof ReportBase) {
            selected = findNodeByItem(treeModel.getRootNode(), (ReportBase) selection);
        }  else if (selection instanceof ReportSource) {
            selected = findReportNodeFor(treeModel.getRootNode(), (ReportSource) selection);
        }
        if (selected != null) {
            TreePath selPath = new TreePath(selected.getPath());
            // An already selected node is not highlighted again; the rollover is cleared so only
            // the selection shows.
            if (!tree.getSelectionModel().isPathSelected(selPath)) {
                tree.setRolloverNode((NavigatorNode) selPath.getLastPathComponent());
            } else {
                tree.setRolloverNode((NavigatorNode) null);
            }
        }
    }

    private DefaultMutableTreeNode findNodeByItem(DefaultMutableTreeNode parentNode, ReportBase item) {
        if (parentNode == null) {
            return null;
        }
        // Breadth-first; the first navigator node whose item equals the given item wins.
        for (Enumeration Enum = parentNode.breadthFirstEnumeration(); Enum.hasMoreElements();) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) Enum.nextElement();
            if (node instanceof NavigatorNode &&
                    ((NavigatorNode) node).getItem() != null && ((NavigatorNode) node).getItem().equals(item)) {
                return node;
            }
        }
        return null;
    }

    private DefaultMutableTreeNode findReportNodeFor(DefaultMutableTreeNode parentNode, ReportSource source) {
        if (parentNode == null) {
            return null;
        }
        // Same match as findReportNode, but it returns the node as a plain tree node for
        // setSelection.
        for (Enumeration E = parentNode.breadthFirstEnumeration(); E.hasMoreElements();) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) E.nextElement();
            if (node instanceof FileNodeBase &&
                    ((FileNodeBase) node).getSourceItem() != null &&
                    ((FileNodeBase) node).getSourceItem().equals(source)) {
                return node;
            }
        }
        return null;
    }

    private DefaultMutableTreeNode findNodeByFile(DefaultMutableTreeNode parentNode, File item) {
        if (parentNode == null) {
            return null;
        }
        // File.equals compares abstract pathnames, so a different File instance for the same path
        // still matches.
        for (Enumeration e = parentNode.breadthFirstEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if (node instanceof NavigatorNode &&
                    ((NavigatorNode) node).getFile() != null &&
                    ((NavigatorNode) node).getFile().equals(item)) {
                return node;
            }
        }
        return null;
    }

    public void expandAll() {
        tree.expandAll();
    }

    /**
     * Level-by-level expand and collapse are done by the tree; the toolbar's shared
     * expand/collapse action calls these.
     */
    public void expandNextLevel() {
        tree.expandNextLevel();
    }

    public void collapseNextLevel() {
        tree.collapseNextLevel();
    }

    public void collapseAll() {
        tree.collapseAll();
    }

    public void expandFirstLevel() {
        tree.expandFirstLevel();
    }

    /**
     * Has no effect before the model exists. Callers rebuild afterwards so the new grouping shows.
     */
    void setGroupByLocation(boolean selected) {
        if (treeModel != null) {
            treeModel.setGroupByDirectory(selected);
        }
    }
}
