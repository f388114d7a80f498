package ui.settings.pages;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A change listener that forwards change events to an {@link EditorOptionsPage}.
 *
 */
class ChangeForwarder implements ChangeListener {

	final EditorOptionsPage target;

	ChangeForwarder(EditorOptionsPage target) {
		this.target = target;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// Any change event, whatever its source or value, only flags the page as modified; the
		// event itself is ignored.
		this.target.notifyChanged();
	}
}
