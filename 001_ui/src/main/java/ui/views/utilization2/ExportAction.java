/*
 * Opens an export dialog for the context-menu listener's table, parented to the owning panel's
 * frame.
 */
package ui.views.utilization2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.widgets.ExportDialog;

class ExportAction implements ActionListener {

    final TableContextMenuListener listener;

    ExportAction(TableContextMenuListener lst) {
        listener = lst;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A fresh dialog is built on each click.
        ExportDialog p = new ExportDialog(listener.owner.viewContext.getFrame(), listener.table);
        p.showDialog();
    }
}
