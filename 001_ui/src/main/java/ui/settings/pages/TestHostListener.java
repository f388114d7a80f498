/*
 * Calls owner.openHostEditor only when AppEnvironment.warnIfBackgroundTaskRunning, given the
 * panel's parent window, returns false.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.AppEnvironment;

class TestHostListener implements ActionListener {
	final ManualConfigPanel owner;

	TestHostListener(ManualConfigPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!AppEnvironment.warnIfBackgroundTaskRunning(owner.parentWindow)) {
			owner.openHostEditor();
		}
	}
}
