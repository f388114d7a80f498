/*
 * Swing action that decorates a menu entry for loading a saved user-defined layout. It copies the
 * entry's accelerator and sets the user-layout icon, the name and descriptions built from the
 * layout name. Its handler does nothing.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;

import ui.icons.IconSet;
import ui.help.HelpStrings;
import ui.resources.ResourceHelper;

class LoadLayoutItemAction extends AbstractAction {
	/**
	 * Reference to GUI menu entry
	 */
	final JMenuItem menuItem;

	/**
	 * Layout name
	 */
	final String name;

	/**
	 * Reference to parent
	 */
	final MainMenuManager owner;

	/**
	 * Constructor
	 * 
	 * @param m
	 *            Menu entry
	 * @param name
	 *            Layout name
	 */
	LoadLayoutItemAction(final MainMenuManager owner, final JMenuItem m, final String name) {
		this.owner = owner;
		menuItem = m;
		this.name = name;
		// Setup control's attributes
		putValue(Action.ACCELERATOR_KEY, menuItem.getAccelerator());
		putValue(Action.SMALL_ICON, owner.getMenuIcon(IconSet.USER_DEFINED_LAYOUT));
		putValue(Action.NAME, this.name);
		final String sDesc = "Load '" + name + "' layout";
		final String nDesc = "Load layout";
		// The long text is the resource description for the load-layout help key followed by the
		// quoted name, so a layout named Debug gives that description, then : 'Debug'.
		final String lDesc = ResourceHelper.getResourceDescription(HelpStrings.MainWinMenuMgr_LOAD_LAYOUT) + ": '"
				+ name + "'";
		putValue("HMenuItem.descriptionKey", lDesc);
		putValue(Action.SHORT_DESCRIPTION, sDesc);
		putValue(Action.LONG_DESCRIPTION, lDesc);
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
	}
}
