package ui.chipscope.debugnets;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugCoreManager;
import ui.data.chipscope.DebugPort;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.views.ProjectView;

/**
 * The debug cores of the design as a tree: each core with its ports, each port with its channels.
 * Choosing a port or a channel in the tree makes it the session's selection, which the dialog that
 * shows the tree follows (see AssignDebugNetDialog). The tree is filled by load (or reload after a
 * change) and stops driving the selection when detached.
 */
class IpStatusPanel extends JPanel implements TreeSelectionListener {

    private static final long serialVersionUID = 1L;

    private final ProjectView session;
    private final boolean showChannels;
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Debug Cores");
    private final DefaultTreeModel model = new DefaultTreeModel(root);
    private final JTree tree = new JTree(model);
    private boolean autoExpand;
    private boolean attached;

    /**
     * @param multiSelect  whether several ports can be chosen at once
     * @param showChannels whether the channels of the ports are listed under them
     */
    IpStatusPanel(ProjectView session, boolean multiSelect, boolean showChannels, Resource resource) {
        super(new BorderLayout());
        this.session = session;
        this.showChannels = showChannels;
        if (resource != null) {
            setToolTipText(resource.getDescription());
        }
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        // Single selection unless several ports were asked for.
        tree.getSelectionModel().setSelectionMode(multiSelect ? TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION
                : TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addTreeSelectionListener(this);
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    /** Whether every node is expanded whenever the tree is filled. */
    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    /** Expands every node of the tree. */
    public void expandTree() {
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
    }

    /** Fills the tree from the debug cores of the design, and follows the choice in it again. */
    public void load() {
        // Turned on again before filling, since detach turned it off.
        attached = true;
        fill();
    }

    /** Fills the tree again after the cores changed, keeping the nodes that were expanded. */
    public void reload() {
        attached = true;
        // Expanded paths are kept as text, because fill() makes new nodes and the old paths no
        // longer match them.
        Enumeration<TreePath> expanded = tree.getExpandedDescendants(new TreePath(root));
        java.util.List<String> expandedPaths = new java.util.ArrayList<String>();
        while (expanded != null && expanded.hasMoreElements()) {
            expandedPaths.add(expanded.nextElement().toString());
        }
        fill();
        // The row count is read on every pass, so rows revealed by an expansion are checked too;
        // paths are matched by the text of their nodes.
        for (int row = 0; row < tree.getRowCount(); row++) {
            if (expandedPaths.contains(tree.getPathForRow(row).toString())) {
                tree.expandRow(row);
            }
        }
    }

    /** Stops driving the session's selection and drops the choice in the tree. */
    public void detach() {
        // Turned off before clearing, so the selection event that clearing fires leaves the
        // session's selection as it was.
        attached = false;
        tree.clearSelection();
    }

    private void fill() {
        // Each fill builds the whole tree again from the cores.
        root.removeAllChildren();
        DebugCoreManager manager = session.getChipscope().getCoreManager(session.getDesign());
        for (DebugCore core : manager.getCores()) {
            DefaultMutableTreeNode coreNode = new DefaultMutableTreeNode(core);
            for (Object port : (Iterable<?>) core.getPorts()) {
                DefaultMutableTreeNode portNode = new DefaultMutableTreeNode(port);
                if (showChannels && port instanceof DebugPort) {
                    DebugPort debugPort = (DebugPort) port;
                    for (int channel = 0; channel < debugPort.getWidth(); channel++) {
                        // Channels are leaves that can't take children.
                        portNode.add(new DefaultMutableTreeNode(debugPort.getChannel(channel), false));
                    }
                }
                coreNode.add(portNode);
            }
            root.add(coreNode);
        }
        model.reload();
        // Applied on every fill, after the model is reloaded.
        if (autoExpand) {
            expandTree();
        }
    }

    /** The choice of a port or channel becomes the session's selection. */
    @Override
    public void valueChanged(TreeSelectionEvent e) {
        if (!attached) {
            return;
        }
        // Only the first selected path is used, so in multi-select only one object becomes the
        // session's selection.
        TreePath path = tree.getSelectionPath();
        if (path == null) {
            return;
        }
        Object object = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        // Only a node whose object is a DataObject is selected; other nodes leave the session's
        // selection as it was.
        if (object instanceof DataObject) {
            session.getSelection().select((DataObject) object, this);
        }
    }
}
