package ui.chooser.helpers;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;
import ui.utils.files.FileUtils2;

/**
 * The "Look in" combo of the file chooser: a directory picked there is shown in the name field,
 * ending with a separator so that a path typed on goes on inside it.
 */
class ViewComboListener implements ItemListener {

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        // Only the selection half of a change is handled.
        if (itemEvent.getStateChange() != ItemEvent.SELECTED || !(itemEvent.getItem() instanceof File)) {
            return;
        }
        File directory = (File) itemEvent.getItem();
        // The field is set after the combo has finished handling the event, and is skipped if the
        // dialog has been disposed by then.
        SwingUtilities.invokeLater(() ->
        {
            if (FileDialogs.disposed || FileChooserToolbar.fileNameField == null) {
                return;
            }
            FileChooserHelpers.setFieldPath(FileChooserToolbar.fileNameField,
                    FileUtils2.getPathString(directory, true));
        });
    }
}
