package ui.views.buspath;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;

/**
 * This listener is called when the user selects the 'Show Description' menu item
 * for the delay name cell.
 */
class ShowDescriptionListener implements ActionListener {
	final int rowIndex;
	final int columnIndex;
	final JTable table;
	final MouseEvent mouseEvent;
	final ColumnedTableModel owner;

	/**
	 * The original mouse event is kept so the popup opens where the menu was invoked.
	 */
	ShowDescriptionListener(ColumnedTableModel owner, int row, int column, JTable table,
	        MouseEvent mouseEvent) {
		this.owner = owner;
		this.rowIndex = row;
		this.columnIndex = column;
		this.table = table;
		this.mouseEvent = mouseEvent;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		/*
		 * Build the description popup for the cell and show it at the
		 * position of the mouse event that opened the menu.
		 */
		PopupOwner document = owner.createDescriptionPopup(rowIndex, columnIndex,
		    table);
		// The content comes from the model each time the item is chosen, not when the menu was
		// built.
		AttachedPopup ap = new AttachedPopup(document, table);
		// The coordinates are on-screen ones, so the position does not depend on the table's
		// scroll state.
		ap.showAtPoint(mouseEvent.getXOnScreen(), mouseEvent.getYOnScreen());
		ap.cleanup();
	}
}
