/*
 * Button handler that asks the owning GroupPanel to remove this row, which renumbers the rows that
 * remain.
 */
package ui.boards.reports;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveGroupListener implements ActionListener {

    final PortGroupRow row;

    RemoveGroupListener(PortGroupRow aRow) {
        this.row = aRow;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        row.parent.removeGroup(row);
    }
}
