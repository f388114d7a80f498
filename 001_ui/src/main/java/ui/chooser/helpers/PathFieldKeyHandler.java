/*
 * Interprets the chooser's path field after each key release. Text starting with ~, text
 * containing a $ and longer than one character, and exactly .. are expanded into a full path on
 * the event thread and written back with setFieldPath. An empty field clears the selection in the
 * folder tree. In the file chooser it clears the list or table selection, the selected file and
 * the preview.
 */
package ui.chooser.helpers;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;
import ui.utils.files.FileUtils2;

class PathFieldKeyHandler
        extends KeyAdapter {
    final JTextField textField;

    PathFieldKeyHandler(JTextField field) {
        super();
        this.textField = field;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // The text is read and trimmed now and captured by the deferred tasks, so typing that
        // happens before they run does not change what they expand.
        String text = this.textField.getText().trim();
        if (text.startsWith("~")) {
            JTextField field = this.textField;
            SwingUtilities.invokeLater(() ->
            {
                if (FileDialogs.disposed) {
                    return;
                }
                FileChooserHelpers.setFieldPath(field, ChooserToolbarSetup.resolveTildePath(text));
            });
        } else if (text.contains("$") && text.length() > 1) {
            // A lone $ never gets here. When expandEnvPath finds no usable variable it returns
            // null, and the field keeps its text.
            JTextField field = this.textField;
            SwingUtilities.invokeLater(() ->
            {
                if (FileDialogs.disposed) {
                    return;
                }
                String expanded = ChooserToolbarSetup.expandEnvPath(text);
                if (expanded != null) {
                    FileChooserHelpers.setFieldPath(field, expanded);
                }
            });
        } else if (text.equals("..")) {
            // .. puts the parent of the current directory into the field. Nothing happens when
            // there is no current directory or when it is a root.
            JTextField field = this.textField;
            SwingUtilities.invokeLater(() ->
            {
                if (FileDialogs.disposed) {
                    return;
                }
                File currentDirectory = FileDialogs.activeChooser.getCurrentDirectory();
                if (currentDirectory == null) {
                    ;
                } else {
                    File parentFile = currentDirectory.getParentFile();
                    if (parentFile == null) {
                        ;
                    } else {
                        FileChooserHelpers.setFieldPath(field, FileUtils2.getPathString(parentFile, true));
                    }
                }
            });
        } else if (text.isEmpty()) {
            // In the folder chooser only the tree selection is cleared.
            if (FileDialogs.activeChooser == FileDialogs.folderChooser) {
                FolderChooserSupport.folderTree.clearSelection();
            } else {
                JList list = FileChooserToolbar.findList(FileDialogs.fileChooser);
                JTable table = FileChooserToolbar.findTable(FileDialogs.fileChooser);
                // When neither the list nor the table has a selection, nothing is cleared, but the
                // selected file and the preview are still reset. Otherwise the list is cleared
                // when one exists, else the table.
                if ((list == null || list.isSelectionEmpty())
                        && (table == null || table.getSelectedRowCount() == 0)) {
                    ;
                } else if (list != null) {
                    list.clearSelection();
                } else {
                    table.clearSelection();
                }
                FileDialogs.fileChooser.setSelectedFile(null);
                ListChooserPanel.clearPreview();
            }
        }
    }
}
