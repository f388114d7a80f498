package ui.utils.swing.buttons;

import javax.swing.Action;

import ui.frmwork.resources.Resource;
import ui.utils.swing.button.ResourceButton;

/**
 * A push button made for an action (its text, icon and enabled state come from the action) and
 * known by a resource, as the buttons at the foot of an options panel are.
 */
public class ActionButton extends ResourceButton {

	/**
	 * The action and resource are passed on to ResourceButton unchanged.
	 */
	public ActionButton(Action action, Resource resource) {
		super(action, resource);
	}
}
