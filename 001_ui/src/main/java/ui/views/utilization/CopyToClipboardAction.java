/*
 * Copies the table's selected cells to the system clipboard as text, one line per row that has a
 * selected cell, with the cells in a row joined by tabs.
 */
package ui.views.utilization;

import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyToClipboardAction implements ActionListener {
	final TablePopupListener owner;

	CopyToClipboardAction(TablePopupListener _inst) {
		this.owner = _inst;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		StringBuilder result = new StringBuilder();
		StringBuilder sb = null;
		boolean isFirstLine = true;
		int minRowIndex = owner.table.getRowCount();
		int minColIndex = owner.table.getColumnCount();
		// Every cell is tested because the selection may have gaps, and rows with no selected cell
		// add no line. For example, cells (0,1)="LUT", (0,2)=5 and (2,1)="FF" give "LUT\t5\nFF".
		for (int rowIndex = 0; rowIndex < minRowIndex; rowIndex++) {
			sb = null;
			for (int colIndex = 0; colIndex < minColIndex; colIndex++) {
				if (owner.table.isCellSelected(rowIndex, colIndex)) {
					Object obj = owner.table.getValueAt(rowIndex, colIndex);
					if (sb == null) {
						sb = new StringBuilder("");
					} else {
						sb.append('\t');
					}
					sb.append(obj != null ? obj.toString() : " ");
				}
			}

			if (sb != null) {
				if (isFirstLine)
					isFirstLine = false;
				else
					result.append('\n');

				result.append(sb.toString());
			}
		}
		// trim also removes a " " that a null cell wrote at either end.
		String str = result.toString().trim();
		if (str != null) {
			owner.table.getToolkit().getSystemClipboard().setContents(new StringSelection(str), null);
		}
	}
}
