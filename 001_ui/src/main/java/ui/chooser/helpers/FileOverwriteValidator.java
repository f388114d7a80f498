/*
 * Default acceptance check for a chosen file, looking only at the first array entry. A null entry
 * is accepted. Outside folder mode, an existing file needs the user's OK to overwrite and must be
 * writable. Otherwise the parent folder must be writable. Each refusal shows a dialog over
 * FileDialogs.parentComponent and returns false.
 */
package ui.chooser.helpers;

import java.io.File;

import javax.swing.JOptionPane;

import ui.filechooser.FileDialogs;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;

public class FileOverwriteValidator
        implements DialogCallback {
    @Override
    public boolean validate(File[] files) {
        File file = files[0];
        if (file == null) {
            return true;
        } else if (!FileDialogs.folderMode && file.exists()) {
            String message = "The file '" + FileUtils2.getPathString(file, false) + "' already exists.\nOK to overwrite?";
            // Any return value other than 0 rejects the file.
            if (CustomOptionPane.showTitledDialog(FileDialogs.parentComponent, message, "Confirm Overwrite", JOptionPane.OK_CANCEL_OPTION) != 0) {
                return false;
            } else {
                if (!FileUtils2.isWritableFile(file)) {
                    message = "The file '" + FileUtils2.getPathString(file, false) + "' is not writable. Please choose another file.";
                    CustomOptionPane.showTextDialog(FileDialogs.parentComponent, message, "File Not Writable", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        } else if (file.getParentFile() != null && !FileUtils2.isWritableFile(file.getParentFile())) {
            // Reached for a file that does not exist, or for any file in folder mode, whose parent
            // is not writable. A file with no parent skips this check and is accepted.
            String message = "The file '" + FileUtils2.getPathString(file, false) + "' is not writable. Please choose another file or directory.";
            CustomOptionPane.showTextDialog(FileDialogs.parentComponent, message, "File Not Writable", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
}
