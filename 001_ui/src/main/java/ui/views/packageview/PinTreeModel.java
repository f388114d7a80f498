/*
 * Builds the pin tree's node hierarchy once at construction, with groups for ports, pins with
 * their nets, device types, I/O banks and the grid under a hidden root. While adding leaves it
 * writes initial check states to the view's visibility tree, with False for items the package view
 * reports hidden. It also stores the ports group on the view, so the view's options and visibility
 * tree must exist before this model is created.
 */
package ui.views.packageview;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.data.device.DeviceType;
import ui.data.device.pins.DeviceConstraint;
import ui.icons.IconSet;
import ui.frmwork.ColorKey;
import ui.utils.base.types.TriState;
import ui.utils.swing.icons.IconFactory;

class PinTreeModel extends DefaultTreeModel {
	final PinTreeView view;

	public PinTreeModel(PinTreeView view) {
		super(new BaseNode());
		this.view = view;

		// The call order fixes the order of the top-level groups: ports, pins, device types,
		// banks, other.
		addPortNodes();
		addPinNodes();
		addDeviceTypeNodes();
		addIoBankNodes();
		addOtherNodes();
	}

	public BaseNode getRootNode() {
		return (BaseNode) super.getRoot();
	}

	private void addPortNodes() {
		PackageView packageView = view.options.getPackageView();
		ImageIcon placedIcon = IconSet.PORT_INPUT_PLACED.getImageIcon();
		view.portsNode = new BaseNode("I/O Ports", placedIcon);

		getRootNode().add(view.portsNode);
		TreePath parentPath = new TreePath(new Object[] { getRootNode(), view.portsNode });

		ColorKey placedPortType = ColorKey.PLACED_PORT;
		PortNode placedPort = new PortNode(view, "Placed Ports", placedPortType);
		view.portsNode.add(placedPort);
		// Both port kinds always get an explicit state, True or False, taken from the package
		// view.
		TriState state = packageView.isPortKindVisible(placedPortType) ? TriState.True : TriState.False;
		view.visibilityTree.setState(parentPath.pathByAddingChild(placedPort), state);

		ColorKey fixedPortType = ColorKey.FIXED_PORT;
		PortNode fixedPort = new PortNode(view, "Fixed Ports", fixedPortType);
		view.portsNode.add(fixedPort);
		state = packageView.isPortKindVisible(fixedPortType) ? TriState.True : TriState.False;
		view.visibilityTree.setState(parentPath.pathByAddingChild(fixedPort), state);
	}

	private void addDeviceTypeNodes() {
		ImageIcon iobankIcon = IconSet.IOBANK.getImageIcon();
		BaseNode typesNode = new BaseNode("I/O Bank Types", iobankIcon);
		getRootNode().add(typesNode);
		TreePath parentPath = new TreePath(new Object[] { getRootNode(), typesNode });
		PackageView packageView = view.options.getPackageView();
		for (DeviceType type : DeviceType.values()) {
			// OTHER and NONE get no node; of the remaining types, only hidden ones get an explicit
			// False state.
			if (type != DeviceType.OTHER && type != DeviceType.NONE) {
				DeviceTypeNode deviceTypeNode = new DeviceTypeNode(view, type);
				typesNode.add(deviceTypeNode);
				if (!packageView.isTypeVisible(type))
					view.visibilityTree.setState(parentPath.pathByAddingChild(deviceTypeNode), TriState.False);
			}
		}
	}

	private void addPinNodes() {
		ImageIcon pinIcon = IconSet.PACKAGE_PIN_USED.getImageIcon();
		BaseNode pinsNode = new BaseNode("Pins", pinIcon);
		getRootNode().add(pinsNode);
		PackageView packageView = view.options.getPackageView();
		for (DeviceConstraint pin : packageView.getPinConstraints()) {
			String pinName = packageView.getPinAlias(pin);
			// Several constraints can share one alias and then share one pin node, while the net
			// lookup keeps each net name once under it; for example, two constraints with the same
			// alias and nets A, B and then B, C yield one pin node with children A, B, C.
			BaseNode pinNode = findChildByText(pinsNode, pinName);
			if (pinNode == null) {
				// Pin group nodes have a null icon, so NodeCellRenderer falls back to the default
				// folder icon for them.
				pinNode = new BaseNode(pinName, null);
				pinsNode.add(pinNode);
			}
			TreePath parentPath = new TreePath(new Object[] { getRootNode(), pinsNode, pinNode });
			for (String netName : packageView.getPinNetNames(pin)) {
				if (findChildByText(pinNode, netName) == null) {
					PinNode node = new PinNode(view, netName);
					pinNode.add(node);
					if (!packageView.isNetVisible(netName)) {
						view.visibilityTree.setState(parentPath.pathByAddingChild(node), TriState.False);
					}
				}
			}
		}
	}

	private void addIoBankNodes() {
		ImageIcon iobankIcon = IconSet.IOBANK.getImageIcon();
		BaseNode banksNode = new BaseNode("I/O Banks", iobankIcon);
		getRootNode().add(banksNode);
		for (String bankName : view.options.getPackageView().getBankNames()) {
			IoBankNode bankNode = new IoBankNode(view, bankName);
			banksNode.add(bankNode);
		}
	}

	private void addOtherNodes() {
		BaseNode otherNode = new BaseNode("Other", null);
		getRootNode().add(otherNode);
		Icon icon = IconFactory.createIcon(IconFactory.DEFAULT_PAINT);
		GridNode gridNode = new GridNode(view, "Grid", icon);
		otherNode.add(gridNode);
	}

	/**
	 * Linear scan by label that returns the first match or null; text must not be null, since
	 * equals is called on it.
	 */
	private BaseNode findChildByText(BaseNode parent, String text) {
		for (int i = 0; i < parent.getChildCount(); ++i) {
			BaseNode child = (BaseNode) getChild(parent, i);
			if (text.equals(child.getText())) {
				return child;
			}
		}
		return null;
	}

	@Override
	public Object getRoot() {
		return getRootNode();
	}
}
