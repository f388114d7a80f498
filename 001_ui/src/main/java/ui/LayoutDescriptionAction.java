package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.actions3.MenuItem;
import ui.icons.IconSet;

/**
 * Describes a built-in layout entry with caller-supplied descriptions; its own handler does
 * nothing.
 */
class LayoutDescriptionAction extends AbstractAction {
	/**
	 * Reference to GUI menu entry
	 */
	final MenuItem menuItem;

	/**
	 * Layout name
	 */
	final String name;

	/**
	 * Long description
	 */
	final String description;

	/**
	 * Short description
	 */
	final String shortDescription;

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
	 * @param description
	 *            Long description
	 * @param shortDescription
	 *            Short description
	 */
	LayoutDescriptionAction(final MainMenuManager owner, final MenuItem m, final String name, final String description,
			final String shortDescription) {
		this.owner = owner;
		menuItem = m;
		this.name = name;
		this.description = description;
		this.shortDescription = shortDescription;

		// Setup control's attributes
		putValue(Action.ACCELERATOR_KEY, menuItem.getAccelerator());
		// Uses the built-in layout icon, unlike the user-defined layout entries.
		putValue(Action.SMALL_ICON, owner.getMenuIcon(IconSet.LAYOUT));
		putValue(Action.NAME, this.name);
		// The long description doubles as the help-menu description shown for this entry.
		putValue("HMenuItem.descriptionKey", description);
		putValue(Action.SHORT_DESCRIPTION, shortDescription);
		putValue(Action.LONG_DESCRIPTION, description);
	}

	/**
	 * Intentionally empty; loading is done elsewhere.
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
	}
}
