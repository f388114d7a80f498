/*
 * On mouse entry, picks a status text for the button under the mouse and sends it to every
 * listener in Toolbar.statusListeners; on exit, sends an empty string. Only AbstractButton
 * components may use it, because of the cast.
 */
package ui.utils.swing.toolbar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;

import ui.frmwork.ActionKey;
import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceJideButton;

class TooltipHoverListener extends MouseAdapter {

	private void sendStatusText(String text) {
		for (CacheKey listener : Toolbar.statusListeners) {
			listener.showStatus(text);
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		AbstractButton widget = ((AbstractButton) e.getComponent());
		ActionKey key = null;
		Resource resource = null;
		Action action = null;

		if (widget instanceof ParamWidget) {
			key = ((ParamWidget) widget).getCommand();
			resource = ((ParamWidget) widget).getResource();
		} else if (widget instanceof ResourceJideButton) {
			key = ((ResourceJideButton) widget).getResourceItem();
			resource = ((ResourceJideButton) widget).getResource();
		}

		action = widget.getAction();

		// The tooltip is used when the button has no key, resource or action, and also whenever
		// the action's long description is null, even if a key exists.
		if (key == null && resource == null && action == null
				|| (action != null && action.getValue("LongDescription") == null)) {
			String text = widget.getToolTipText();

			if (text != null && !text.isEmpty())
				sendStatusText(text);
		} else if (key == null && resource == null) {
			sendStatusText((String) action.getValue("LongDescription"));
		} else {
			// The key's resource takes precedence over the widget's own resource. If the key
			// yields no resource, no status text is sent.
			if (key != null)
				resource = key.getResource();
			if (resource != null) {
				sendStatusText(ResourceHelper.getResourceDescription(resource));
			}
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		sendStatusText("");
	}
}
