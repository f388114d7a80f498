/*
 * Turns a Delete key press into a click on the folder chooser toolbar's delete button, run later
 * on the event thread and skipped once the dialogs are disposed.
 */
package ui.chooser.helpers;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;

class DeleteKeyAdapter
        extends KeyAdapter {

    DeleteKeyAdapter() {
    }

    @Override
    public void keyPressed(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_DELETE) {
            SwingUtilities.invokeLater(() ->
            {
                if (FileDialogs.disposed) {
                    return;
                }
                // pendingRefresh alternates: the first deferred Delete sets it and clicks, and the
                // next one only clears it. Unless other code resets the flag, two consecutive
                // presses produce one click.
                if (!FolderChooserSupport.pendingRefresh) {
                    FolderChooserSupport.pendingRefresh = true;
                    FolderChooserSupport.toolBar.getButton("FolderChooser.toolbar.delete").doClick();
                } else
                    FolderChooserSupport.pendingRefresh = false;
            });
        }
    }
}
