/*
 * On each spinner change, commitValue checks the typed text and reports it or the editor's last
 * value.
 */
package ui.utils.swing.celleditor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SpinnerChangeListener implements ChangeListener {
	final SpinnerCellEditor owner;
	SpinnerChangeListener(SpinnerCellEditor owner) {
		this.owner = owner;
	}

	@Override public void stateChanged(ChangeEvent e) {
		owner.commitValue();
	}
}
