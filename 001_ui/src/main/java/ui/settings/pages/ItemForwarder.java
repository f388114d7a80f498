package ui.settings.pages;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * An item listener that forwards item events to an {@link EditorOptionsPage}.
 *
 */
class ItemForwarder implements ItemListener {

	final EditorOptionsPage target;

	ItemForwarder(EditorOptionsPage target) {
		this.target = target;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Every item event flags the page as modified, including deselection events from the same
		// toggle.
		this.target.notifyChanged();
	}
}
