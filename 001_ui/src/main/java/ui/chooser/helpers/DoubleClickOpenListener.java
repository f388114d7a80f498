/*
 * When a row of the folder tree is double-clicked, this listener opens the folder shown in the
 * path field. Clicks that hit no row are ignored.
 */
package ui.chooser.helpers;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;

class DoubleClickOpenListener
        extends MouseAdapter {
    DoubleClickOpenListener() {
    }

    @Override
    public void mousePressed(MouseEvent mouseEvent) {
        if (FolderChooserSupport.folderTree.getRowForLocation(mouseEvent.getX(), mouseEvent.getY()) != -1
                && mouseEvent.getClickCount() == 2) {
            SwingUtilities.invokeLater(() ->
            {
                if (FileDialogs.disposed) {
                    return;
                }
                // The path comes from the path field rather than the clicked row. A Windows
                // shortcut path is resolved to its target before being passed to
                // FileDialogs.showDirectory.
                String tree = FolderChooserSupport.pathField.getText().trim();
                if (FileChooserHelpers.isWindowsShortcut(tree)) {
                    tree = FileChooserHelpers.resolveShortcut(tree);
                }
                FileDialogs.showDirectory(new File(tree), true);
            });
        }
    }
}
