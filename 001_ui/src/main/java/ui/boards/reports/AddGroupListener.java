/*
 * Button handler that asks the row's owning GroupPanel to append one more group row when clicked.
 */
package ui.boards.reports;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddGroupListener implements ActionListener {

    final PortGroupRow row;

    AddGroupListener(PortGroupRow portGroupRow) {
        this.row = portGroupRow;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        row.parent.addGroup();
    }
}
