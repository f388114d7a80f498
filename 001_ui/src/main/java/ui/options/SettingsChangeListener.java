/*
 * Calls the general page's reloadHost when the path field reports a completed change; events
 * reporting a change in progress are ignored.
 */
package ui.options;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

class SettingsChangeListener implements ChangeListener2 {

	final GeneralSettings owner;

	SettingsChangeListener(GeneralSettings host) {
		owner = host;
	}

	@Override
	public void changing(ChangeEvent2 event) {
	}

	@Override
	public void changed(ChangeEvent2 event) {
		owner.reloadHost();
	}

}
