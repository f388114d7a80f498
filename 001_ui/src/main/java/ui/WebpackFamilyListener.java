/*
 * Action listener that, when fired, has the owning menu bar select the preset given by the family
 * name for its fixed key string.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.prefs.AppContext2;

class WebpackFamilyListener implements ActionListener {
	/**
	 * Reference to parent
	 */
	final MainMenuBar owner;

	/**
	 * Constructor
	 */
	WebpackFamilyListener(final MainMenuBar owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent arg0) {
		owner.selectPreset(AppContext2.getFamilyName("Webpack"));
	}
}
