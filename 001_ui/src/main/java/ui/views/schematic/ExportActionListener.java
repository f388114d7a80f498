/*
 * Menu action that opens the export dialog on the panel's container, with the objects that were
 * selected when the menu was built.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

class ExportActionListener implements ActionListener {
    final Collection selection;
    final AddressTreeTablePanel panel;

    ExportActionListener(AddressTreeTablePanel panel, Collection selection) {
        this.panel = panel;
        this.selection = selection;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The selection passed here is the one captured when the menu item was created, not the
        // selection at click time.
        ExportDialog dialog = new ExportDialog(this.panel.container, this.selection);

        dialog.showDialog();
    }
}
