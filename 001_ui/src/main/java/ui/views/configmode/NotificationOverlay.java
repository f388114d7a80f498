/*
 * Wraps the package pins view's notification component and overrides the border hook to give it an
 * empty border with a single nonzero inset of 5.
 */
package ui.views.configmode;

import javax.swing.JComponent;
import javax.swing.border.Border;

import ui.utils.setup.ComponentWrapper;
import ui.utils.swing.SwingUtils;

class NotificationOverlay extends ComponentWrapper {

	final PackagePinsView owner;
	NotificationOverlay (PackagePinsView owner, JComponent component) {
		super(component);
		this.owner = owner;
	}

	@Override
	protected Border createBorder() {
		return SwingUtils.createEmptyBorder(0, 5, 0, 0);
	}
}
