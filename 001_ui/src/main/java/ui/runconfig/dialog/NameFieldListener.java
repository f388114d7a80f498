/*
 * Keeps the selected configuration's name in step with the name field as the user types, ignoring
 * edits made while fields are being refreshed.
 */
package ui.runconfig.dialog;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.runconfig.model.RunConfiguration;

class NameFieldListener implements DocumentListener {

    final RunConfigEditPanel panel;

    NameFieldListener(RunConfigEditPanel panel) {
        this.panel = panel;
    }

    public void insertUpdate(DocumentEvent e) {
        syncName();
    }

    public void removeUpdate(DocumentEvent e) {
        syncName();
    }

    public void changedUpdate(DocumentEvent e) {
        syncName();
    }


    private void syncName() {
        if (panel.isUpdating()) return;

        RunConfiguration config = panel.getConfig();
        if (config == null) return;

        String originalName = config.getName();
        String newName = panel.nameField.getText().trim();
        // Compares the trimmed text, so adding only leading or trailing spaces changes nothing. On
        // a real change the name is stored and OK is enabled.
        if (!originalName.equals(newName)) {
            // ensureSelection is queued with invokeLater, so it runs after this document
            // notification has finished rather than inside it.
            config.setName(newName);
            //Ricarico la lista
            SwingUtilities.invokeLater(() -> {
                panel.owner.ensureSelection();
            });

            panel.owner.enableOkButton();
        }
    }


}
