package ui.utils.swing.toolbar;

import ui.frmwork.ActionHandler;
import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;

/**
 * The text field of a toolbar command (a find or go-to field): Enter in the field runs the
 * command's handler, when there is one.
 */
public class Bus extends ResourceTextField {

	private static final long serialVersionUID = 1L;

	private final ActionHandler handler;

	public Bus(int columns, Resource resource, ActionHandler handler) {
		super(columns, resource);
		// Kept for getHandler. The listener below is handed the same handler, null included.
		this.handler = handler;
		addActionListener(new NullSafeActionListener(this, handler));
	}

	public ActionHandler getHandler() {
		return handler;
	}
}
