/*
 * Keeps the folder chooser in step with its directory combo. Choosing a different directory moves
 * the chooser there. Two later event-thread steps then write the path into the path field and
 * click refresh.
 */
package ui.chooser.helpers;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;
import ui.utils.files.FileUtils2;

class DirectoryComboListener
        implements ItemListener {
    DirectoryComboListener() {
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        // Deselection events, and a choice equal to the current directory, do nothing; this also
        // covers the reselection at the end.
        if (itemEvent.getStateChange() == ItemEvent.DESELECTED) {
            return;
        } else if (new File((String) FolderChooserSupport.directoryCombo.getSelectedItem())
                .equals(FileDialogs.folderChooser.getCurrentDirectory())) {
            ;
        } else {
            File directory = new File((String) FolderChooserSupport.directoryCombo.getSelectedItem());
            if (!directory.equals(FileDialogs.folderChooser.getCurrentDirectory())) {
                FileDialogs.folderChooser.setCurrentDirectory(directory);
            }
            SwingUtilities.invokeLater(() ->
            {
                if (FileDialogs.disposed) {
                    return;
                }
                FileChooserHelpers.setFieldPath(FolderChooserSupport.pathField,
                        FileUtils2.getPathSafely(directory, false, true));
                // The nested invokeLater runs the refresh only after the path field update has
                // been processed.
                SwingUtilities.invokeLater(() ->
                {
                    if (FileDialogs.disposed) {
                        return;
                    }
                    String selectedItem = (String) FolderChooserSupport.directoryCombo.getSelectedItem();
                    // The refresh click may replace the combo's selection, so the item chosen
                    // before the click is put back afterwards.
                    FolderChooserSupport.refreshButton.doClick();
                    if (selectedItem != null) {
                        FolderChooserSupport.directoryCombo.setSelectedItem(selectedItem);
                    }
                });
            });
        }
    }
}
