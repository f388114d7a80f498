/*
 * Copies the selected rows of the violation tree table to the system clipboard as plain text. Each
 * row's non-null cell values are joined by spaces, and rows go one per line.
 */
package ui.views.violations;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icons.IconSet;
import ui.messages.Messages;
import ui.resources.ResourceHelper;

class CopyDrcInfoAction extends AbstractAction {

	final ViolationTreePanel treePanel;

	CopyDrcInfoAction(ViolationTreePanel treePanel) {
		this.treePanel = treePanel;
		putValue(Action.NAME, "Copy");
		String resKey = "Copy DRC information";
		putValue(Action.SHORT_DESCRIPTION, "Copy");
		putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(Messages.VioTreeTablePanel_COPY_DRC_INFORMATION));
		putValue(Action.SMALL_ICON, IconSet.COPY.getSmallIcon());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String newlineChar = System.lineSeparator();
		StringBuilder stringBuilder = new StringBuilder("");

		// Selected rows are view indices, and getValueAt also takes view indices, so the copied
		// text follows the table's current sort and expansion.
		int[] selectedRows = treePanel.treeTable.getSelectedRows();
		for (int i = 0; i < selectedRows.length; i++) {
			int row = selectedRows[i];
			for (int column = 0; column < treePanel.treeTable.getColumnCount(); column++) {
				Object value = treePanel.treeTable.getValueAt(row, column);
				// Null cells are skipped and every kept value carries a trailing space; e.g. cells
				// "R1", null, "x" give "R1 x ".
				if (value != null) {
					stringBuilder.append(value.toString()).append(" ");
				}
			}
			// The separator goes only between rows, so the last line has no trailing newline and
			// an empty selection copies an empty string.
			if (i < selectedRows.length - 1) {
				stringBuilder.append(newlineChar);
			}
		}
		treePanel.copyToClipboard(stringBuilder.toString());
	}
}
