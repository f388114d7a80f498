package ui;

import com.jidesoft.shortcut.ShortcutEvent;

import javax.swing.JComponent;

import ui.frmwork.shortcuts.ShortcutBinding;

/**
 * Shortcut event handler
 */
class ShortcutChangeHandler extends ShortcutBinding {
	/**
	 * Reference to parent
	 */
	final MainMenuManager owner;

	/**
	 * Constructs event handler
	 * 
	 * @param id
	 *            Shortcut string ID
	 * @param desc
	 *            Shortcut string description
	 * @param comp
	 *            Parent tool
	 */
	ShortcutChangeHandler(final MainMenuManager owner, final String id, final String desc, final JComponent comp) {
		// Registers the binding with the base class before keeping the owner reference.
		super(id, desc, comp);
		this.owner = owner;
	}

	/**
	 * Shortcut changed event handler
	 */
	@Override
	public void shortcutChanged(final ShortcutEvent event) {
		// The base handler updates the binding first, so the accelerator applied next reflects the
		// new shortcut.
		super.shortcutChanged(event);
		CustomCommands.applyAccelerator(event.getCommand());
	}
}
