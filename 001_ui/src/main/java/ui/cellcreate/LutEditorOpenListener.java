/*
 * Opens the LUT editor seeded with the current LUT text. Unless the editor was cancelled, its
 * equation is copied back into the dialog's LUT field.
 */
package ui.cellcreate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.luteditor.LutEditorDialog;

class LutEditorOpenListener implements ActionListener {
    final CreateCellDialog dialog;

    @Override
    public void actionPerformed(ActionEvent e) {
        LutEditorDialog editorDialog = new LutEditorDialog(
            dialog.context, null, dialog.lutField.getText());

        editorDialog.showDialog();

        if (!editorDialog.isCancelled()) {
            dialog.lutField.setText(editorDialog.getEquation());
        }
    }

    LutEditorOpenListener(CreateCellDialog dialog) {
        this.dialog = dialog;
    }
}
