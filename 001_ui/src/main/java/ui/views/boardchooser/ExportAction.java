/*
 * Popup action that opens an export dialog for the FPGA table it was built with, each time it is
 * triggered.
 */
package ui.views.boardchooser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.boards.widgets.ExportDialog;

class ExportAction extends AbstractAction {
    final FpgaTable table;

    ExportAction(FpgaTable fpgaTable) {
        this.table = fpgaTable;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        new ExportDialog(this.table).showDialog();
    }
}
