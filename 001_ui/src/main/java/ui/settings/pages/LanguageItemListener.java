/*
 * Refreshes the help page's notes only when an item becomes selected, but marks the page changed
 * on every item event, deselection included.
 */
package ui.settings.pages;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LanguageItemListener implements ItemListener {
	final HelpSettingsPage owner;
	LanguageItemListener(HelpSettingsPage owner) {
		this.owner=owner;
	}
	@Override
	public void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED)
			owner.updateVisibility();
		owner.notifyChanged();
	}
}
