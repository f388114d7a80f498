/*
 * Menu action that opens an import dialog on the panel's container. A new dialog is built each
 * time the item is chosen.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportActionListener implements ActionListener {
    final AddressTreeTablePanel panel;

    ImportActionListener(AddressTreeTablePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        new ImportDialog(this.panel.container)
            .showDialog();
    }
}
