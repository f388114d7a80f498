/*
 * Copies the selected rows of the owner's table to the system clipboard as plain text, one line
 * per row with each non-null cell value followed by a space, and sets up the name, tooltip and
 * icon shown for the action in the popup menu.
 */
package ui.violation.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icons.IconSet;
import ui.resources.ResourceHelper;
import ui.frmwork.resources.Resource;

class CopyAction2 extends AbstractAction {
	
	final TreeTableView owner;
	
	CopyAction2(TreeTableView owner) {
		super();
		this.owner = owner;
		putValue(NAME, "Copy");
		String LONG_DESC = "Copy guidance information";
		putValue(SHORT_DESCRIPTION, "Copy");
		putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription((Resource) null));
		putValue(SMALL_ICON, IconSet.COPY.getIcon());
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		String line = System.lineSeparator();
		StringBuilder sb = new StringBuilder("");
		
		// With no selected rows the loop body never runs and an empty string is copied.
		int[] index = owner.table.getSelectedRows();
		for (int i=0; i<index.length; i++) {
			int row = index[i];
			for (int j=0; j<owner.table.getColumnCount(); j++) {
				Object valueAt = owner.table.getValueAt(row, j);
				if (valueAt != null) {
					sb.append(valueAt.toString() + " ");
				}
			}
			if (i < index.length -1) {  // no newline after last row
				sb.append(line);
			}
		}
		String x = sb.toString();
		
		owner.copyToClipboard(x);
	}
	
}
