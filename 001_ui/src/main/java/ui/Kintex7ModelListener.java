/*
 * Action listener that, when fired, looks up the model name for its fixed key string and hands it
 * to the owning menu bar's preset selection.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.prefs.AppContext2;

class Kintex7ModelListener implements ActionListener {
	/**
	 * Reference to parent
	 */
	final MainMenuBar owner;

	/**
	 * Constructor
	 */
	Kintex7ModelListener(final MainMenuBar owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent arg0) {
		owner.selectPreset(AppContext2.getModelName("Kintex7"));
	}
}
