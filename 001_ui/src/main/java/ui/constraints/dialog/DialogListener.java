/*
 * Forwards every event from AddConstraintsDialog's radios, file-name document and existing-file
 * popup to the dialog's update. The Ok button and input enablement therefore follow each change.
 */
package ui.constraints.dialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class DialogListener implements ItemListener, DocumentListener, PopupMenuListener {

    final AddConstraintsDialog dialog;

    DialogListener(AddConstraintsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        dialog.update();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        dialog.update();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        dialog.update();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        dialog.update();
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Popup events first drop the placeholder. Once the list has been opened, update sees
        // either a real file or no selection.
        dialog.removePlaceholder();
        dialog.update();
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        dialog.removePlaceholder();
        dialog.update();
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        dialog.removePlaceholder();
        dialog.update();
    }
}
