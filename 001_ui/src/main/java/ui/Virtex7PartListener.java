/*
 * Action listener that, when fired, looks up the part name for its fixed key string and passes it
 * to the owning menu bar's preset selection.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.prefs.AppContext2;

class Virtex7PartListener implements ActionListener {
	/**
	 * Reference to parent
	 */
	final MainMenuBar owner;

	/**
	 * Constructor
	 */
	Virtex7PartListener(final MainMenuBar owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent arg0) {
		owner.selectPreset(AppContext2.getPartName("Virtex7"));
	}
}
