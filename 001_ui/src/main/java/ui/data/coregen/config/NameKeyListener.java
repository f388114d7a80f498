package ui.data.coregen.config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enables Save of the save dialog while both the preset name and the file name are given.
 */
class NameKeyListener extends KeyAdapter {
    final SaveConfigurationDialog owner;

    NameKeyListener(SaveConfigurationDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent event) {
        // Checked on every key release. The name is not trimmed but the path is, so a name of
        // spaces counts as given and a path of spaces does not.
        owner.getSaveButton().setEnabled(owner.nameField.getText().length() > 0
                && owner.fileChooser.getPath().trim().length() > 0);
    }
}
