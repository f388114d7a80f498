package ui.nibble.assign;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.data.Design;
import ui.data.grip.grip;
import ui.data.prefs.DataObject;
import ui.data.signal.Signal;
import ui.data.signal.SignalGroup;
import ui.data.signal.SignalIterable;
import ui.frmwork.resources.Resource;
import ui.project.projecti;
import ui.sdc.SdcCommands;
import ui.utils.swing.filterlist.FilterableList;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.FloorplanView;

/**
 * The tree of the signal groups of the design's memory controllers: each controller with the
 * signal groups it holds. The ports of the selected group are listed in the port list given.
 */
public class TreePanel extends LayoutPanel {
	private final FloorplanView host;
	private final Resource resource;
	private final FilterableList portList;
	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Signal Groups");
	private final JTree tree = new JTree(new DefaultTreeModel(root));
	/** The toolbar bound to the panel (see bind). */
	private Toolbar toolbar;

	public TreePanel(FloorplanView host, Resource resource, SignalGroup selected, FilterableList portList) {
		super(new BorderLayout());
		this.host = host;
		this.resource = resource;
		this.portList = portList;
		// The root only holds the controllers, so it is hidden; root handles let each controller
		// expand.
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// Every selection change rebuilds the port list; clearing the selection empties it.
		tree.addTreeSelectionListener(e -> showPorts());
		if (resource != null) {
			tree.setToolTipText(resource.getDescription());
		}
		add(new JScrollPane(tree), BorderLayout.CENTER);
		// refresh must run before select, because select searches the nodes that refresh builds.
		refresh();
		select(selected);
	}

	/** Binds the toolbar to the panel under the key: the toolbar acts on the panel. */
	public static void bind(TreePanel panel, Toolbar toolbar, TreePanel owner, String key) {
		panel.toolbar = toolbar;
		toolbar.setName(key);
		// The owner is stored on the panel as a client property under the key, and the toolbar
		// takes the key as its name.
		panel.putClientProperty(key, owner);
	}

	public Toolbar getToolbar() {
		return toolbar;
	}

	public Resource getResource() {
		return resource;
	}

	/** Reads the controllers of the design and their signal groups again. */
	public void refresh() {
		// The tree is cleared even without a design, so it shows nothing when the view has none.
		root.removeAllChildren();
		Design design = host.getDesign();
		if (design != null) {
			// The current design is set before the planner is asked for its controllers.
			SdcCommands.setCurrDesignFromFloorplan(design);
			long manager = projecti.Design_getGripMgr(design.getNativeDesign().getHandle());
			for (SignalGroup controller : new SignalIterable(grip.getControllers(manager), false)) {
				DefaultMutableTreeNode node = new DefaultMutableTreeNode(controller);
				for (Object member : controller.getMembers()) {
					if (member instanceof SignalGroup) {
						// Group nodes are leaves that allow no children; members that are not
						// signal groups are left out.
						node.add(new DefaultMutableTreeNode(member, false));
					}
				}
				root.add(node);
			}
		}
		((DefaultTreeModel) tree.getModel()).reload();
	}

	private void select(SignalGroup group) {
		// A null group leaves the tree with nothing selected.
		if (group == null) {
			return;
		}
		// The first matching node in the depth-first walk is selected and scrolled into view.
		Enumeration<?> nodes = root.depthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			if (group.equals(node.getUserObject())) {
				TreePath path = new TreePath(node.getPath());
				tree.setSelectionPath(path);
				tree.scrollPathToVisible(path);
				return;
			}
		}
	}

	/** Lists the ports of the selected signal group. */
	private void showPorts() {
		DefaultListModel<Object> ports = new DefaultListModel<Object>();
		DataObject selected = getSelectedNode();
		// A controller is a SignalGroup as well, so selecting it lists its signals too.
		if (selected instanceof SignalGroup) {
			for (Signal signal : ((SignalGroup) selected).getSignals()) {
				ports.addElement(signal);
			}
		}
		portList.setModel(ports);
	}

	public boolean isSelectionEmpty() {
		return tree.isSelectionEmpty();
	}

	/** The signal group (or controller) selected, or null. */
	public DataObject getSelectedNode() {
		TreePath path = tree.getSelectionPath();
		if (path == null) {
			return null;
		}
		Object object = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
		// Also null when the node's user object is not a DataObject.
		return object instanceof DataObject ? (DataObject) object : null;
	}
}
