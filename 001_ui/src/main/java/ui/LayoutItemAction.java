/*
 * Swing action that dresses a menu entry for removing a saved user-defined layout. It copies the
 * entry's accelerator and sets the user-layout icon, the layout name, and short and long
 * descriptions built around that name. Firing it does nothing itself.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;

import ui.icons.IconSet;
import ui.help.HelpStrings;

class LayoutItemAction extends AbstractAction {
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
	LayoutItemAction(final MainMenuManager owner, final JMenuItem m, final String name) {
		this.owner = owner;
		menuItem = m;
		this.name = name;

		// Setup control's attributes
		putValue(Action.ACCELERATOR_KEY, menuItem.getAccelerator());
		putValue(Action.SMALL_ICON, owner.getMenuIcon(IconSet.USER_DEFINED_LAYOUT));
		putValue(Action.NAME, this.name);
		// For a layout named Debug, the short text reads Remove previously saved 'Debug' layout,
		// and the long text joins two help strings around the quoted name.
		final String sDesc = "Remove previously saved '" + name + "' layout";
		final String lDesc = HelpStrings.MainWinMenuMgr_REMOVE_PREVIOUSLY_SAVED + " '" + name + "' "
				+ HelpStrings.MainWinMenuMgr_LAYOUT;
		putValue("HMenuItem.descriptionKey", lDesc);
		putValue(Action.SHORT_DESCRIPTION, sDesc);
		putValue(Action.LONG_DESCRIPTION, lDesc);
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
	}
}
