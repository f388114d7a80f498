/*
 * A Swing timer that fires its listener once after the given delay, because repeats are switched
 * off.
 */
package ui.settings.pages;

import java.awt.event.ActionListener;

import javax.swing.Timer;

class OneShotTimer extends Timer {
	final SettingsListPanel owner;

	OneShotTimer(SettingsListPanel owner, int delay, ActionListener listener) {
		super(delay, listener);
		this.owner = owner;
		this.setRepeats(false);
	}
}
