/*
 * Wires up the active chooser's editable path field and expands shorthand typed into it.
 * installLayout styles the file chooser's toolbar buttons when that chooser is active. It then
 * installs the key, document and focus listeners on whichever field belongs to the active chooser.
 * PathFieldKeyHandler calls resolveTildePath and expandEnvPath on the text the user types.
 */
package ui.chooser.helpers;

import java.io.File;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;

public class ChooserToolbarSetup {
    public static void installFieldListeners() {
        // The file chooser edits its name field; any other active chooser uses the folder path
        // field.
        JTextField field = FileDialogs.activeChooser == FileDialogs.fileChooser
                ? FileChooserToolbar.fileNameField
                : FolderChooserSupport.pathField;
        // Focus is requested later on the event thread, once the current event has finished,
        // unless the dialogs have been disposed in the meantime.
        SwingUtilities.invokeLater(() ->
        {
            if (FileDialogs.disposed) {
                return;
            }
            field.requestFocusInWindow();
        });
        field.addKeyListener(new PathFieldKeyHandler(field));
        field.getDocument().addDocumentListener(new PathFieldDocumentListener(field));
        field.addFocusListener(new PathFieldFocusHandler(field));
    }

    /**
     * ~/x resolves under the home directory, while ~name resolves as a sibling of the home
     * directory (the home's parent plus name). For example, with home /home/a, ~b/src gives
     * /home/b/src. A lone ~ is returned unchanged.
     */
    public static String resolveTildePath(String path) {
        String homePath = new File(AppEnvironment.getHomeDirectoryPath()).getParent();
        String result;
        if (path.length() > 1) {
            if (path.charAt(1) != '/' && path.charAt(1) != '\\') {
                result = FileUtils2.getPathString(new File(homePath + FileUtils2.unixSeparator + path.substring(1)), false);
            } else {
                result = FileUtils2.getPathString(
                        new File(AppEnvironment.getHomeDirectoryPath() + FileUtils2.unixSeparator + path.substring(2)), true);
            }
        } else {
            result = path;
        }
        return result;
    }

    /**
     * Replaces $NAME, which ends at the first separator after it, with the value of that
     * environment variable. This happens only when the variable is set, non-empty and names an
     * existing path; otherwise the method returns null. For example, with HOME=/home/a, $HOME/src
     * gives /home/a/src.
     */
    public static String expandEnvPath(String path) {
        if (path.startsWith("$")) {
            if (FileUtils2.containsSeparator(path)) {
                int sep = FileUtils2.firstSeparatorIndex(path);
                String envValue = System.getenv(path.substring(1, sep));
                if (envValue != null && !envValue.isEmpty() && new File(envValue).exists()) {
                    return FileUtils2.getPathString(
                            new File(envValue + path.substring(sep)), true);
                }
            } else {
                String envValue = System.getenv(path.substring(1));
                if (envValue != null && !envValue.isEmpty() && new File(envValue).exists()) {
                    return FileUtils2.getPathString(new File(envValue), true);
                }
            }
        } else {
            // dollarIdx points just past the first $, so dollarIdx - 1 ends the prefix that is
            // kept in front of the value.
            int dollarIdx = path.indexOf('$') + 1;
            if (FileUtils2.containsSeparator(path.substring(dollarIdx))) {
                int endIdx = FileUtils2.firstSeparatorIndex(path.substring(dollarIdx)) + dollarIdx;
                String envValue = System.getenv(path.substring(dollarIdx, endIdx));
                if (envValue != null && !envValue.isEmpty() && new File(envValue).exists()) {
                    return FileUtils2.getPathString(
                            new File(path.substring(0, dollarIdx - 1) + envValue + path.substring(endIdx)), true);
                }
            } else {
                String envValue = System.getenv(path.substring(dollarIdx));
                if (envValue != null && !envValue.isEmpty() && new File(envValue).exists()) {
                    return FileUtils2.getPathString(
                            new File(path.substring(0, dollarIdx - 1) + envValue), true);
                }
            }
        }
        return null;
    }

    /**
     * Lays the functional parts of the active chooser out as the program wants them: the
     * toolbar's buttons styled alike, and the listeners of the name (or path) field installed.
     */
    public static void installLayout() {
        // Button styling applies only when the file chooser is the active one.
        if (FileDialogs.activeChooser == FileDialogs.fileChooser) {
            FileChooserToolbar.styleButtons();
        }
        installFieldListeners();
    }
}
