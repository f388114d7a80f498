/*
 * Context menu for the pin tree, built from the tree's current selection each time it is created.
 * It first turns the selected nodes and all their descendants into one set of design objects. That
 * same set then goes to every item: prohibit, clear prohibit, the highlight entries, unhighlight,
 * mark, unmark, select and add to selection. Each policy-backed item selects the objects before
 * running its command.
 */
package ui.views.packageview;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.tree.TreePath;

import ui.actions3.PopupMenu;
import ui.actions3.SelectionMenu;
import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.device.DeviceType;
import ui.data.floorplan.FloorplanSettings;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.icons.IconSet;
import ui.frmwork.ColorKey;
import ui.frmwork.CommandId;
import ui.utils.lnf.LookAndFeelManager;
import ui.views.FloorplanView;

class PinTreePopupMenu extends PopupMenu {
	final PinTreeView view;

	public PinTreePopupMenu(PinTreeView view) {
		this.view = view;
		final FloorplanView floorplanView = view.options.context;
		Set<DataObject> objects = collectSelectedObjects();
		ProhibitSetAction prohibitSetAction = new ProhibitSetAction(this, floorplanView, view, objects);
		PolicyAction act = new PolicyAction(view, CommandId.SET_PROHIBIT, prohibitSetAction, objects);
		// The prohibit icon is set only outside the Synthetica look and feel; otherwise the
		// command's own small icon, set in PolicyAction, stays.
		if (!LookAndFeelManager.isSynthetica())
			act.putValue(Action.SMALL_ICON, IconSet.PACKAGE_PIN_PROHIBIT.getImageIcon());
		add(act);
		ClearProhibitAction clearProhibitAction = new ClearProhibitAction(this, floorplanView, view, objects);
		add(new PolicyAction(view, CommandId.CLEAR_PROHIBIT, clearProhibitAction, objects));
		addSeparator();
		SelectionMenu selMenu = new SelectionMenu(floorplanView, objects, true);
		selMenu.addHighlightMenu(this, objects);
		UnhighlightAction unhilAction = new UnhighlightAction(this, floorplanView, view, objects);
		add(new PolicyAction(view, CommandId.UNHIGHLIGHT_SELECTION, unhilAction, objects));
		MarkAction markAction = new MarkAction(this, floorplanView, view, objects);
		add(new PolicyAction(view, CommandId.MARK, markAction, objects));
		UnmarkAction unmarkAction = new UnmarkAction(this, floorplanView, view, objects);
		add(new PolicyAction(view, CommandId.UNMARK_SELECTION, unmarkAction, objects));
		add(new SelectObjectsAction(view, objects));
		add(new AddToSelectionAction(view, objects));
	}

	private Set<DataObject> collectSelectedObjects() {
		Set<DataObject> objects = new HashSet<>();
		TreePath[] paths = view.visibilityTree.getSelectionPaths();
		if (paths != null) {
			Design design = view.options.context.getDesign();
			PackageView packageView = view.options.getPackageView();
			// Walks the selected subtrees depth-first with an explicit stack; a node selected
			// together with its ancestor is visited twice, but the HashSet drops the repeated
			// objects.
			Deque<TreePath> stack = new ArrayDeque<>(Arrays.asList(paths));
			while (!stack.isEmpty()) {
				TreePath path = stack.pop();
				Object node = path.getLastPathComponent();
				for (int i = 0; i < view.visibilityTree.getModel().getChildCount(node); ++i) {
					Object child = view.visibilityTree.getModel().getChild(node, i);
					TreePath childPath = path.pathByAddingChild(child);
					stack.push(childPath);
				}
				// A net adds every pin on it, a bank adds its bank type, a device type adds all
				// design objects of that type, and a port kind adds the matching port signals;
				// group nodes and the grid node add nothing themselves.
				if (node instanceof PinNode) {
					String netName = ((PinNode) node).getText();
					objects.addAll(packageView.getPinsOnNet(netName));
				} else if (node instanceof IoBankNode) {
					String bankName = ((IoBankNode) node).label;
					objects.add(packageView.getBankType(bankName));
				} else if (node instanceof DeviceTypeNode) {
					DeviceType type = ((DeviceTypeNode) node).deviceType;
					objects.addAll(design.getDeviceData().getObjectsOfType(type));
				} else if (node instanceof PortNode) {
					ColorKey portType = ((PortNode) node).portType;
					SignalTree signalTree = design.getSignalData().getSignalTree();
					FloorplanSettings settings = design.getFloorplanSettings();
					// A port signal is included when its fixed status matches the node's kind and
					// it has a package pin; for example, a fixed port with a pin falls under Fixed
					// Ports, and a port with no pin falls under neither.
					boolean isFixedType = portType == ColorKey.FIXED_PORT;
					for (PortSignal portSignal : signalTree.getAllSignals()) {
						if (settings.isFixedPort(portSignal.getPortId()) == isFixedType &&
								signalTree.getPackagePin(design, portSignal) != null) {
							objects.add(portSignal);
						}
					}
				}
			}
		}
		return objects;
	}
}
