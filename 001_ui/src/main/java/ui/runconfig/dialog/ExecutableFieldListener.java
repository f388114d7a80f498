/*
 * Mirrors each edit of the form's executable field into the selected run configuration, then
 * repaints the dialog and enables its OK button. All three document callbacks feed one sync
 * method.
 */
package ui.runconfig.dialog;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.runconfig.model.RunConfiguration;

/**
 * Listens for executable text changes and syncs to the model.
 *
 */
class ExecutableFieldListener implements DocumentListener {
    final RunConfigFormPanel owner;
    ExecutableFieldListener(RunConfigFormPanel section) {
        this.owner=section;
    }
    @Override
    public void insertUpdate(DocumentEvent e) {
        syncExecutable();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        syncExecutable();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        syncExecutable();
    }

    private void syncExecutable() {
        // Edits fired while the panel refreshes its fields are ignored, so loading a configuration
        // neither writes back into it nor enables OK.
        if (this.owner.panel.isUpdating()) return;
        RunConfiguration config = this.owner.panel.getConfig();
        if (config == null) return;
        String newValue = this.owner.panel.executableField.getTextField().getText().trim();
        // The text is trimmed first, so typing only leading or trailing spaces leaves the model
        // and the OK button unchanged.
        if (!config.getExecutable().equals(newValue)) {
            config.setExecutable(newValue);
            this.owner.panel.owner.repaint();
            this.owner.panel.owner.enableOkButton();
        }
    }

}
