package ui.chipscope.debugnets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTree;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.TaskRunner;
import ui.data.ahier.HierIterator;
import ui.data.ahier.HierNet;
import ui.data.common.collections.StringList;
import ui.data.netlist.InstTerm;
import ui.data.prefs.DataObject;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.FindResult;
import ui.frmwork.FindResultIterator;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ProjectView;

/**
 * Finds the clock nets of the design, of a clock domain type (global, regional, local, or all),
 * and lets the user pick among them. The search runs show_objects under a name of the dialog's
 * own (FindClockNetsTask); the dialog hears the result of that name and lists the nets found in
 * its tree, each expanding to the pins it drives. OK gives the selected nets (getSelectedNets).
 */
public class FindClockDomainsDialog extends BaseDialog implements FrameworkListener {

	/** The dialog open for each view; a refresh of the view's clock domains searches again in it. */
	private static final Map<ProjectView, FindClockDomainsDialog> OPEN_DIALOGS =
			new WeakHashMap<ProjectView, FindClockDomainsDialog>();

	/**
	 * The view whose design is searched and whose frame owns the dialog.
	 */
	final ProjectView session;
	/** The name the search's show_objects runs under (set by each FindClockNetsTask). */
	String objectName;
	/** The nets the last search found. */
	List<HierNet> foundNets;
	/** Whether the last search found any net. */
	boolean found;
	/** The search bar's controls, made by the dialog's view (ClockDomainView). */
	ResourceCheckBox hierarchicalBox;
	ClockDomainTypeComboBox typeComboBox;
	/**
	 * The hidden root holds one node for each net found.
	 */
	final DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(null, true);
	JXTree tree;
	/** The number of nets each tree shows. */
	final Map<JTree, Integer> treeCounts = new HashMap<JTree, Integer>();
	final JLabel statusLabel = new JLabel(" ");
	private final List<HierNet> selectedNets = new ArrayList<HierNet>();

	public FindClockDomainsDialog(ProjectView session) {
		super(session.getFrame(), "Find Nets as Clock Domains");
		this.session = session;
		// The second argument makes the model treat only nodes that don't allow children as
		// leaves, so a net shows an expand handle before its pins are filled.
		DefaultTreeModel model = new DefaultTreeModel(rootNode, true);
		tree = new JXTree(model);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.setCellRenderer(new ClockTreeCellRenderer(this));
		// The tree and its count are set before init(), since the content (ClockDomainView) uses
		// them.
		treeCounts.put(tree, 0);
		init();
		ConfigRegistry.getInstance().addListener(ConfigEventType.SHOW_OBJECTS, null, this);
		// Registered so the view's refresh finds this dialog; closeDialog removes it again along
		// with the listener.
		OPEN_DIALOGS.put(session, this);
		// Runs after init, once the search bar's controls exist.
		updateControls();
	}

	/** The find dialog open for the view, or null. */
	static FindClockDomainsDialog getOpenDialog(ProjectView session) {
		return OPEN_DIALOGS.get(session);
	}

	@Override
	protected Object getMessage() {
		return "Find the nets of a clock domain type, and select the nets to use.";
	}

	@Override
	protected Component createContentComponent() {
		return new ClockDomainView(this);
	}

	@Override
	public void closeDialog() {
		ConfigRegistry.getInstance().removeListener(this);
		OPEN_DIALOGS.remove(session);
		super.closeDialog();
	}

	// ---------------------------------------------------------------------------------------------
	// The search

	/** Searches for the nets of the chosen type. */
	void find() {
		// Without an open project and design no search runs and the tree keeps what it shows.
		if (!session.isProjectOpen() || session.getDesign() == null) {
			return;
		}
		TaskRunner.run(new FindClockNetsTask(this));
	}

	/** The result of a show_objects run under the dialog's name: the nets found. */
	@Override
	public void onEvent(ConfigNotification message) {
		// A null name means no search of this dialog has run yet, so no result can be its own.
		if (message.getEventType() != ConfigEventType.SHOW_OBJECTS || objectName == null) {
			return;
		}
		ArrayList<String> args = new StringList(message.getArgument(1), false).toArrayList();
		// Only a run whose last argument is the dialog's name is taken; other show_objects runs
		// are ignored.
		if (args.isEmpty() || !objectName.equals(args.get(args.size() - 1))) {
			return;
		}
		List<HierNet> nets = new ArrayList<HierNet>();
		FindResultIterator itr = new FindResult(message.getPayload()).iterator();
		while (itr.hasNext()) {
			DataObject object = itr.nextDescriptor().resolve(session.getDesign());
			// Objects that don't resolve to a hierarchical net are dropped.
			if (object instanceof HierNet) {
				nets.add((HierNet) object);
			}
		}
		foundNets = nets;
		found = !nets.isEmpty();
		if (SwingUtilities.isEventDispatchThread()) {
			showFoundNets();
		} else {
			// The event may come off the event thread; the tree is then changed later on that
			// thread.
			SwingUtilities.invokeLater(this::showFoundNets);
		}
	}

	/** Lists the nets found in the tree, each ready to expand to the pins it drives. */
	private void showFoundNets() {
		// Each result replaces the whole list of nets shown.
		rootNode.removeAllChildren();
		if (foundNets != null) {
			for (HierNet net : foundNets) {
				rootNode.add(new NetTreeNode(this, net, true));
			}
		}
		treeCounts.put(tree, rootNode.getChildCount());
		reloadTree(this, tree);
		refreshStatus();
		updateControls();
	}

	/** Shows the tree's model again from its root. */
	static void reloadTree(FindClockDomainsDialog dialog, JTree tree) {
		((DefaultTreeModel) tree.getModel()).reload();
	}

	/** A net's node expanded for the first time: the pins the net drives go under it. */
	static void onNodeExpanded(FindClockDomainsDialog dialog, JTree tree, TreePath path) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		// Pins go under a net only the first time; a net without pins is looked up again on each
		// expansion.
		if (!(node.getUserObject() instanceof HierNet) || node.getChildCount() > 0) {
			return;
		}
		HierIterator terms = ((HierNet) node.getUserObject()).getTerminals();
		while (terms != null && terms.hasNext()) {
			InstTerm term = terms.nextTerm();
			node.add(new NetTreeNode(dialog, term, false));
		}
		((DefaultTreeModel) tree.getModel()).nodeStructureChanged(node);
	}

	/** The tree's selection changed: its nets are the dialog's choice. */
	void selectionChanged(JTree tree) {
		selectedNets.clear();
		TreePath[] paths = tree.getSelectionPaths();
		if (paths != null) {
			for (TreePath path : paths) {
				Object object = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
				// Pin nodes in the selection are skipped; only nets count as chosen.
				if (object instanceof HierNet) {
					selectedNets.add((HierNet) object);
				}
			}
		}
		updateControls();
	}

	/** The status line: how many nets the tree shows. */
	void refreshStatus() {
		Integer count = treeCounts.get(tree);
		int n = count != null ? count : 0;
		// For example a count of 1 reads "1 net found" and 3 reads "3 nets found"; no tree count
		// reads as 0.
		statusLabel.setText(n + (n == 1 ? " net" : " nets") + " found");
	}

	/** OK takes a selection of nets; the search needs an open design. */
	void updateControls() {
		if (getOkButton() != null) {
			// OK is enabled only while at least one net is selected.
			getOkButton().setEnabled(!selectedNets.isEmpty());
		}
		if (typeComboBox != null) {
			// The type can be chosen only while the view has a design.
			typeComboBox.setEnabled((session.getDesign() != null));
		}
	}

	/** The nets selected (the clock domains chosen). */
	public List<HierNet> getSelectedNets() {
		// A copy, so later selection changes in the tree don't alter the list the caller holds.
		return new ArrayList<HierNet>(selectedNets);
	}

}
