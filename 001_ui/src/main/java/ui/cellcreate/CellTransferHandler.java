/*
 * Supplies copy data for the bitstream options table. When a lead cell exists, that one cell's
 * value is exported as plain text and also as the same text wrapped in HTML; otherwise the base
 * handler decides. Import is switched on in the constructor so the table accepts pastes.
 */
package ui.cellcreate;

import com.jidesoft.grid.ContextSensitiveTableTransferHandler;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.utils.BasicTransferable;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

class CellTransferHandler extends ContextSensitiveTableTransferHandler {
	final PropertyTable table;
	final WriteBitstreamDialog dialog;

	CellTransferHandler(WriteBitstreamDialog dialog, PropertyTable table) {
		this.dialog = dialog;
		this.table = table;
		setAcceptImport(true);
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		int row = table.getSelectionModel().getLeadSelectionIndex();
		int col = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
		// A lead index of -1 means nothing is selected, and the bounds check keeps getValueAt from
		// being called with it.
		if (row >= 0 && row < table.getRowCount() // valid row
				&& col >= 0 && col < table.getColumnCount()) { // valid column
			Object value = table.getValueAt(row, col);
			String plainText = convertElementToString(table, row, col, value);
			return new BasicTransferable(plainText, "<html>" + plainText + "</html>");
		} else {
			return super.createTransferable(c);
		}
	}
}
