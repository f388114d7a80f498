/*
 * Listens for check-state changes in the pin tree and pushes them into the package view's
 * visibility settings, ignoring other properties. Starting from the changed path, it walks the
 * whole subtree, so toggling a group updates every item below it. It then asks the options'
 * renderer to refresh once.
 */
package ui.views.packageview;

import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.swing.tree.TreePath;

import ui.data.device.DeviceType;
import ui.frmwork.ColorKey;
import ui.utils.base.types.TriState;
import ui.utils.swing.tree.tristate.TriStateTree;

class TreeSelectionVetoListener implements VetoableChangeListener {
	final PinTreeView view;

	TreeSelectionVetoListener(PinTreeView view) {
		this.view = view;
	}

	@Override
	public void vetoableChange(PropertyChangeEvent e) {
		if (TriStateTree.STATE_PROPERTY.equals(e.getPropertyName())) {
			Deque<TreePath> stack = new ArrayDeque<TreePath>();
			// The propagation id carries the path whose state changed; each node's value is then
			// read from the tree's current state, not from the event.
			stack.push((TreePath) e.getPropagationId());
			while (!stack.isEmpty()) {
				TreePath path = stack.pop();
				Object node = path.getLastPathComponent();
				TriState state = view.visibilityTree.getState(path);
				if (node instanceof PinNode) {
					// Net leaves are expected to be fully on or off, never mixed.
					assert state == TriState.False || state == TriState.True;
					String netName = ((PinNode) node).getText();
					view.options.getPackageView().setNetVisible(netName, state == TriState.True);
				} else if (node instanceof IoBankNode) {
					String bankName = ((IoBankNode) node).label;
					view.options.getPackageView().setBankVisible(bankName, state == TriState.True);
				} else if (node instanceof DeviceTypeNode) {
					DeviceType type = ((DeviceTypeNode) node).deviceType;
					view.options.getPackageView().setTypeVisible(type, state == TriState.True);
				} else if (node instanceof PortNode) {
					ColorKey portType = ((PortNode) node).portType;
					view.options.getPackageView().setPortKindVisible(portType, state == TriState.True);
				} else if (node instanceof GridNode) {
					view.options.getPackageView().setGridVisible(state == TriState.True);
				}
				for (int i = 0; i < view.visibilityTree.getModel().getChildCount(node); ++i) {
					Object child = view.visibilityTree.getModel().getChild(node, i);
					TreePath childPath = path.pathByAddingChild(child);
					stack.push(childPath);
				}
			}
			// A single refresh after the whole walk, rather than one per node.
			view.options.getRenderer().refresh();
		}
	}
}
