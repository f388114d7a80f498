/*
 * Tree node for one port kind, identified by its color key; its icon is rebuilt on each call from
 * the package view's paint for that kind.
 */
package ui.views.packageview;

import javax.swing.Icon;

import ui.frmwork.ColorKey;
import ui.utils.swing.icons.IconFactory;

class PortNode extends BaseNode {
	ColorKey portType;
	final PinTreeView view;

	public PortNode(PinTreeView view, String nodeName, ColorKey type) {
		this.view = view;
		label = nodeName;
		portType = type;
	}

	@Override
	public Icon getIcon() {
		return IconFactory.createIcon(view.options.getPackageView().getPortKindPaint(portType));
	}
}
