package ui.views.packageview;

import ui.utils.swing.icons.IconFactory;

/**
 * Leaf for one net on a pin; the label is the net name, which the visibility listener and popup
 * both use as a key.
 */
class PinNode extends BaseNode {
	final PinTreeView view;

	public PinNode(PinTreeView view, String netName) {
		this.view = view;
		label = netName;
		PackageView packageView = view.options.getPackageView();
		icon = IconFactory.createShapeIcon(packageView.getNetPath(netName),
				packageView.getNetOutlinePaint(netName),
				packageView.getNetFillPaint(netName));
	}
}
