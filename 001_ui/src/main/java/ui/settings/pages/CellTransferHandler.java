/*
 * Transfer handler for the settings table that copies the lead-selected cell as its display text,
 * in plain and HTML form, and accepts imports.
 */
package ui.settings.pages;

import com.jidesoft.grid.ContextSensitiveTableTransferHandler;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.utils.BasicTransferable;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

class CellTransferHandler extends ContextSensitiveTableTransferHandler {
	
	final PropertyTable table;
	final BitstreamSettingsPanel owner;

	CellTransferHandler(BitstreamSettingsPanel owner, PropertyTable table) {
		this.table = table;
		this.owner = owner;
		setAcceptImport(true);
	}

	// copy the value of the lead selected cell as plain text and HTML
	@Override
	protected Transferable createTransferable(JComponent c) {
		int row = table.getSelectionModel().getLeadSelectionIndex();
		int col = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
		// With no valid lead cell, such as when nothing is selected (index -1), fall back to the
		// base handler's default transfer.
		if (row < 0 || row >= table.getRowCount() || col < 0 || col >= table.getColumnCount()) {
			return super.createTransferable(c);
		}

		Object obj = table.getValueAt(row, col);
		// convertElementToString gives the cell's text, and the HTML flavor only wraps that same
		// text.
		String text = convertElementToString(table, row, col, obj);
		return new BasicTransferable(text, "<html>" + text + "</html>");
	}
}
