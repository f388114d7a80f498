package ui.utils.swing.menus;

import java.util.ArrayList;

import javax.swing.Icon;

import ui.frmwork.resources.Resource;
import ui.utils.swing.toolbar.SplitMenuButton;
import ui.views.ContentView;

/**
 * A split button of the main toolbar whose drop-down lists a group of commands (the open commands,
 * the runs of the flow, ...); the subclass names them in buildMenu.
 */
public abstract class Bus extends SplitMenuButton {

	/**
	 * All arguments go unchanged to SplitMenuButton; this class adds no state of its own.
	 */
	protected Bus(ContentView view, Icon icon, String name, Resource resource, ArrayList<?> extraItems) {
		super(view, icon, name, resource, extraItems);
	}
}
