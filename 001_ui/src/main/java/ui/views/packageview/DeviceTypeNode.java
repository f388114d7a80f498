/*
 * Tree node for one device type, labelled with the type's name and drawn with the package view's
 * paint for that type, fixed at construction.
 */
package ui.views.packageview;

import ui.data.device.DeviceType;
import ui.utils.swing.icons.IconFactory;

class DeviceTypeNode extends BaseNode {
	DeviceType deviceType;
	final PinTreeView view;

	public DeviceTypeNode(PinTreeView view, DeviceType type) {
		this.view = view;
		deviceType = type;
		icon = IconFactory.createIcon(view.options.getPackageView().getTypePaint(deviceType));
		label = deviceType.getName();
	}
}
