/*
 * Copies the table rows selected in the owning panel to the system clipboard as plain text. The
 * constructor sets the menu label, tooltip, long description and icon. actionPerformed reads the
 * panel's table directly and hands the finished text to the panel's copyToClipboard.
 */
package ui.views.violations;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resources.ResourceHelper;
import ui.messages.Messages;
import ui.icons.IconSet;

class CopyAction extends AbstractAction
{
	final ViolationFlatTablePanel panel;

	CopyAction(ViolationFlatTablePanel panel) {
		this.panel = panel;
        this.putValue(Action.NAME, "Copy");
        String shortDescription = "Copy DRC information";
        this.putValue(Action.SHORT_DESCRIPTION, "Copy");
        putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(Messages.VioFlatTablePanel_COPY_DRC_INFORMATION));
        putValue(AbstractAction.SMALL_ICON, IconSet.COPY.getIcon());
	}
     

    @Override
    public void actionPerformed( ActionEvent e ) 
    {                                      
    	String eol = System.lineSeparator();
    	StringBuilder builder = new StringBuilder("");
		// These are view indices, so rows come out in the current sort order; with no selection
		// the clipboard receives an empty string.
		int[] rows = this.panel.table.getSelectedRows();
		for(int i=0, length=rows.length; i<length; i++) {
			int rowIndex  = rows[i];
			// Column 0 is left out, and every other cell is followed by one space. Two selected
			// rows with cells b1, c1 and b2, c2 give "b1 c1 ", a line separator, then "b2 c2 ".
			for(int j=1; j<this.panel.table.getColumnCount();j++) {
				Object value = this.panel.table.getValueAt(rowIndex, j);
				builder.append(value.toString()).append(" ");
			}
			if (i < rows.length -1)
				builder.append(eol); // Separator between drc text
		}
		String clipboardText = builder.toString();
		this.panel.copyToClipboard(clipboardText);

    }
}
