/*
 * Relays each combo item event to the editor's onItemChanged with the selected item and the
 * editor's last stored row and column.
 */
package ui.utils.swing.celleditor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** ComboItemListener listens on combo-boxes on ItemEvent */
class ComboItemListener implements ItemListener {
	final ComboCellEditor owner;
	ComboItemListener(ComboCellEditor owner) {
		this.owner = owner;
	}

	@Override public void itemStateChanged(ItemEvent e) {
		Object item = owner.comboBox.getSelectedItem();
		owner.onItemChanged(owner.row, owner.column, item);
	}
}
