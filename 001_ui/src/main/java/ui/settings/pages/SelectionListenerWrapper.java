/*
 * Wraps the style list's original selection listener. The shared StyleChangeListener is switched
 * off while the delegate runs, so controls refilled for the newly selected style do not mark the
 * page changed.
 */
package ui.settings.pages;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListenerWrapper implements ListSelectionListener {
	final ListSelectionListener delegate;
	final LanguageSettingsPage owner;
	SelectionListenerWrapper(LanguageSettingsPage owner,ListSelectionListener listener) {
		this.owner=owner;
		this.delegate=listener;
	}
	@Override
	public void valueChanged(ListSelectionEvent event) {
		// Suppress any recursive notifications as the new style is selected.
		owner.styleListener.setListening(false);
		delegate.valueChanged(event);
		// Listening is switched back on only after the delegate returns normally.
		owner.styleListener.setListening(true);
	}
}
