package ui.utils.swing.toolbar;

import javax.swing.Action;
import javax.swing.Icon;

import ui.frmwork.resources.Resource;
import ui.utils.swing.button.ResourceJideButton;
import ui.frmwork.ActionKey;

/**
 * A button that a toolbar made for one of its commands. Its tooltip repeats the command's name, so
 * scripts that look buttons up by text do not match it by its tooltip (see ComponentFinder).
 */
public class ToolbarButton extends ResourceJideButton {

	private static final long serialVersionUID = 1L;

	/**
	 * The three constructors only pass their arguments on; the button keeps no state of its own.
	 */
	public ToolbarButton(Icon icon, String caption, Resource resource) {
		super(icon, caption, resource);
	}

	public ToolbarButton(Action action, Resource resource) {
		super(action, resource);
	}

	public ToolbarButton(ActionKey command, ui.icons.IconSet icon, boolean useText) {
		super(command, icon, useText);
	}
}
