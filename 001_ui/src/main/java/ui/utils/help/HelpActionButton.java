package ui.utils.help;

import java.awt.event.MouseListener;

import javax.help.HelpAction;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.button.ResourceJideButton2;

/**
 * A button of the toolbar of the help window that works a help action (back or forward in the
 * history of pages): the action does its work on the mouse events of the button, and the button
 * is enabled while the action is.
 */
class HelpActionButton extends ResourceJideButton2 {

	private static final long serialVersionUID = 1L;

	final HelpUI helpUI;

	HelpActionButton(HelpUI helpUI, HelpAction action, IconSet icon, Resource resource) {
		// With no resource the button has no description.
		super(icon.getIcon(), resource != null ? resource.getDescription() : null, resource);
		this.helpUI = helpUI;
		// The action does its work by hearing mouse events, so it is added only if it is a
		// listener.
		if (action instanceof MouseListener) {
			addMouseListener((MouseListener) action);
		}
		// The button starts in the action's state and then follows each change of "enabled".
		setEnabled(action.isEnabled());
		action.addPropertyChangeListener(event -> {
			if ("enabled".equals(event.getPropertyName())) {
				setEnabled(action.isEnabled());
			}
		});
	}
}
