/*
 * Copies the selected cells of the context menu's table to the system clipboard as text. Cells in
 * one row are joined by tabs, rows that have any selected cell are joined by newlines, and a null
 * cell becomes a space.
 */
package ui.boards.widgets;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyAction implements ActionListener {
	final TableContextMenu owner;

	CopyAction(TableContextMenu tableContextMenu) {
		owner = tableContextMenu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		StringBuilder buf = new StringBuilder();
		// Marks that a row has already been written, so newlines go only between rows. Example:
		// cells (0,1)=a, (0,2)=b and (2,1)=c are selected, giving "a\tb\nc".
		boolean ind = false;
		StringBuilder line = null;
		int rowCount = owner.table.getRowCount();
		int colCount = owner.table.getColumnCount();
		for (int i = 0; i < rowCount; i++) {
			line = null;
			for (int j = 0; j < colCount; j++) {
				if (!owner.table.isCellSelected(i, j)) continue;
				Object value = owner.table.getValueAt(i, j);
				if (line == null) {
					line = new StringBuilder(""); //$NON-NLS-1$
				} else {
					line.append('\t');
				}
				line.append(value != null ? value.toString() : " "); //$NON-NLS-1$
			}
			if (line != null) {
				if (ind) {
					buf.append('\n');
				} else {
					ind = true;
				}
				buf.append(line.toString());
			}
		}
		// Trimming also removes placeholder spaces at the very start or end of the text.
		String strData = buf.toString().trim();
		if (strData != null) {
			final Clipboard cb = owner.table.getToolkit().getSystemClipboard();
			StringSelection contents = new StringSelection(strData);
			cb.setContents(contents, null);
		}
	}
}
