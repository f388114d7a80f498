/*
 * Turns every document event (insert, remove or attribute change) into a call to the dialog's
 * updateOkState, so the OK button follows edits to the watched fields.
 */
package ui.cellcreate;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
    final CreateCellDialog dialog;

    @Override
    public void insertUpdate(DocumentEvent e) {
        dialog.updateOkState();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        dialog.updateOkState();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        dialog.updateOkState();
    }

    DocumentChangeListener(CreateCellDialog dialog) {
        this.dialog = dialog;
    }
}
