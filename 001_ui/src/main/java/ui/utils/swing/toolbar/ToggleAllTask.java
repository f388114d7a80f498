/*
 * Sets every visible filter item to one selection state, then has the bar refresh its items and
 * caption, and finally restores the cursor.
 */
package ui.utils.swing.toolbar;

import java.awt.Cursor;

import ui.utils.swing.checkbox.FilterToggle;

class ToggleAllTask implements Runnable {
	final boolean checked;
	final ToggleAllListener listener;
	final Cursor cursor;

	ToggleAllTask(ToggleAllListener listener, boolean checked, Cursor cursor) {
		this.listener = listener;
		this.checked = checked;
		this.cursor = cursor;
	}

	public void run() {
		for (FilterToggle item : this.listener.owner.items) {
			applyChecked(item, this.checked);
		}
		this.listener.owner.refreshItems();
		this.listener.owner.updateToggleAll();
		this.listener.owner.hideAllButton.setCursor(this.cursor);
	}

	private void applyChecked(FilterToggle item, boolean checked) {
		// Hidden items and items already in the target state are skipped, so commitSelection runs
		// only for actual changes. The owner's items must not yet be cleaned up.
		if ((item.isVisible()) && (item.isSelected() != checked)) {
			item.setSelected(checked);
			item.commitSelection();
		}
	}
}
