/*
 * Whenever the hosts table selection changes, calls updateButtonStates so that Remove and Test are
 * enabled only while rows are selected.
 */
package ui.settings.pages;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class HostSelectionListener implements ListSelectionListener {
	final ManualConfigPanel owner;

	HostSelectionListener(ManualConfigPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		owner.updateButtonStates();
	}
}
