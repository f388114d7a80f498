/*
 * Tree component for the flow navigator. It installs one navigator-specific UI, matches tree paths
 * by node name while ignoring "Open ", never holds the same highlighter twice, and supplies its
 * own rollover producer and controller. The producer records raw mouse points, and the controller
 * repaints whole rows near those points.
 */
package ui.views.flow.navigator;

import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTree;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.rollover.RolloverProducer;
import org.jdesktop.swingx.rollover.TreeRolloverController;

import ui.frmwork.resources.Resource;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.tree.ClickInfo;

class FlowNavigatorTree extends ClickInfo {

    /**
     * Created on the first setUI call and kept. Every later setUI call, including one made when
     * the look and feel is updated, reinstalls this same instance and ignores the UI passed in.
     */
    public ComponentUI componentUi;
    final FlowNavigatorPanel navigatorPanel;


    FlowNavigatorTree(FlowNavigatorPanel navigatorPanel, String name, TreeModel treeModel, Resource toolTip) {
        super(name, treeModel, toolTip);
        this.navigatorPanel = navigatorPanel;
    }

    @Override
    public String getUIClassID() {
        return super.getUIClassID();
    }

    /**
     * Installs the navigator's own tree UI, which is created once.
     */
    @Override
    public void setUI(TreeUI newUI) {
        if (componentUi == null) {
            componentUi = LookAndFeelManager.isSynthetica() ? new SyntheticaTreeUI() : new ColoredRowUI();
        }
        super.setUI(componentUi);
    }

    /**
     * Resolves a tree path from node names, ignoring an "Open " prefix in the names.
     */
    @Override
    public TreePath findTreePath(DefaultMutableTreeNode root, String[] path) {
        // Walks down from root one name per level. A match stores the node and looks up the next
        // name among its children. A path is built only when the last name matches; otherwise null
        // is returned. A node with a null name matches only a null path entry.
        final int pathLength = path.length;
        TreeNode[] nodes = new TreeNode[pathLength];
        DefaultMutableTreeNode treeNode = root;
        boolean foundPath = false;
        int i = 0;
        while (i < pathLength && treeNode != null) {
            String value = treeNode.toString();
            if (value == null ? path[i] == null : stripOpenPrefix(value).equals(stripOpenPrefix(path[i]))) {
                nodes[i] = treeNode;
                if (i == pathLength - 1) {
                    foundPath = true;
                    break;
                }
                treeNode = findChild(treeNode, path[i + 1]);
            }
            i++;
        }
        TreePath result = foundPath ? new TreePath(nodes) : null;
        return result;
    }

    private DefaultMutableTreeNode findChild(DefaultMutableTreeNode parentNode, String value) {
        // Both sides pass through stripOpenPrefix, so "Open A" and "A" match. The first matching
        // child wins, and null means no child matched.
        value = stripOpenPrefix(value);
        DefaultMutableTreeNode child = null;
        Enumeration<?> children = parentNode.children();
        while (children.hasMoreElements()) {
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) children.nextElement();
            String nodeValue = treeNode.toString();
            if (stripOpenPrefix(nodeValue).equals(value)) {
                child = treeNode;
                break;
            }
        }
        return child;
    }

    private String stripOpenPrefix(String path) {
        // Every occurrence of "Open " is removed, not only a leading one; for example, "Open
        // Implemented Design" becomes "Implemented Design".
        return path.replace("Open ", "");
    }

    /**
     * Removes the highlighter before adding it, so it is never added twice.
     */
    @Override
    public void addHighlighter(Highlighter highlighter) {
        // Because of the removal, the cached highlighter from FlowNavigatorPanel.getHighlighter
        // stays attached only once, however often it is added.
        removeHighlighter(highlighter);
        super.addHighlighter(highlighter);
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        // Returning null means no tooltip text is produced for any mouse position over the tree.
        return null;
    }

    /**
     * Supplies the producer that stores pixel points, which the controller below expects.
     */
    protected RolloverProducer createRolloverProducer() {
        return new NavigatorRolloverProducer(this);
    }

    protected TreeRolloverController<JXTree> createLinkController() {
        return new NavigatorRolloverController(this);
    }
}
