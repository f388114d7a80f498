package ui.settings.pages;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TableChangeListener implements PropertyChangeListener {
	
	final BitstreamSettingsPanel owner;

	TableChangeListener(BitstreamSettingsPanel owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// Ignores changes raised while a sync is writing to the table, which would otherwise start
		// another sync.
		if (owner.suppressSync) {
			return;
		}
		// if a bitstream pref has been modified, sync with general prefs
		owner.syncSettingsLater(true);

		owner.notifyChanged();
	}
}
