/*
 * Saves the arguments into the selected configuration on every edit of the arguments field,
 * treating insert, remove and attribute changes alike.
 */
package ui.runconfig.dialog;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ArgsFieldListener implements DocumentListener {

    final RunConfigFormPanel panel;

    ArgsFieldListener(RunConfigFormPanel panel) {
        this.panel = panel;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        onArgsChanged();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        onArgsChanged();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        onArgsChanged();
    }

    private void onArgsChanged() {
        // Skipped while fields are filled by code, such as refreshFields or ArgsPopup writing the
        // joined text.
        if (panel.panel.isUpdating()) return;
        panel.saveArgs();
    }


}
