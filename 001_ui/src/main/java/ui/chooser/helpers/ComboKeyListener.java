/*
 * After any key is released, this listener hands focus back to the folder chooser's directory
 * combo on the event thread, unless the dialogs were disposed. Key presses and typed characters
 * are ignored.
 */
package ui.chooser.helpers;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;

class ComboKeyListener
        implements KeyListener {
    ComboKeyListener() {
    }

    @Override
    public void keyPressed(KeyEvent keyEvent) {
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {
        SwingUtilities.invokeLater(() ->
        {
            if (FileDialogs.disposed) {
                return;
            }
            FolderChooserSupport.directoryCombo.requestFocus();
        });
    }

    @Override
    public void keyTyped(KeyEvent keyEvent) {
    }
}
