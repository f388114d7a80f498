package ui.data.coregen.config;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

/**
 * Enables Save of the save dialog once a file is chosen while the preset has a name.
 */
class FileSelectListener implements ChangeListener2 {
    final SaveConfigurationDialog owner;

    FileSelectListener(SaveConfigurationDialog owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ChangeEvent2 source) {
        // The name must be non-empty as typed, while the path must be non-empty after trimming, so
        // a path of spaces keeps Save disabled.
        owner.getSaveButton().setEnabled(owner.nameField.getText().length() > 0
                && owner.fileChooser.getPath().trim().length() > 0);
    }
}
