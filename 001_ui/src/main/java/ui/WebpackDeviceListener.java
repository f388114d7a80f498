/*
 * Action listener that, when fired, has the owning menu bar select the preset given by the device
 * name for its fixed key string.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.prefs.AppContext2;

class WebpackDeviceListener implements ActionListener {
	/**
	 * Reference to parent
	 */
	final MainMenuBar owner;

	/**
	 * Constructor
	 */
	WebpackDeviceListener(final MainMenuBar owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent arg0) {
		owner.selectPreset(AppContext2.getDeviceName("Webpack"));
	}
}
