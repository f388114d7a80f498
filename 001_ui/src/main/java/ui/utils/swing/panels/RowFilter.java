package ui.utils.swing.panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import ui.utils.swing.SwingUtils;

/**
 * The mouse of a combined table panel: the popup trigger first makes the row under the pointer the
 * selection (unless it is selected already, so a multiple selection stays), then shows the panel's
 * popup menu when it has any items. A click below the last row clears the selection.
 */
class RowFilter extends MouseAdapter {
	final TableCombinedPanel owner;

	RowFilter(TableCombinedPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		int row = owner.getTable().rowAtPoint(e.getPoint());
		// A plain click below the rows clears the selection. A popup trigger there keeps it, so
		// the menu acts on what was selected.
		if (row < 0 && !SwingUtils.isPopupTrigger(e)) {
			owner.getTable().clearSelection();
		}
		showPopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// Some platforms raise the popup trigger on release.
		showPopup(e);
	}

	private void showPopup(MouseEvent e) {
		// Press and release both come here. Only the event that is the platform's popup trigger
		// goes on.
		if (!SwingUtils.isPopupTrigger(e)) {
			return;
		}
		int row = owner.getTable().rowAtPoint(e.getPoint());
		// A right-click inside a selection keeps all of it. A right-click on an unselected row
		// selects just that row first.
		if (row >= 0 && !owner.getTable().isRowSelected(row)) {
			owner.getTable().setRowSelectionInterval(row, row);
		}
		JPopupMenu menu = owner.createPopupMenu();
		// No menu, or an empty one, shows nothing.
		if (menu != null && menu.getComponentCount() > 0) {
			SwingUtils.showPopupMenu(menu, e);
		}
	}
}
