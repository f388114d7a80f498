package ui.chooser.helpers;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

import ui.filechooser.FileDialogs;
import ui.utils.Clock;

/**
 * Keys of the file list: Enter opens the selection, Backspace goes to the parent folder. The
 * time of every key press is recorded for the chooser's key handling.
 */
class ListKeyListener extends KeyAdapter {

    @Override
    public void keyPressed(KeyEvent e) {
        // Recorded before the modifier check, so key presses with modifiers count too.
        FileChooserToolbar.lastKeyTime = Clock.now();
        // With any modifier held, Enter and Backspace are left to the list's own handling.
        if (e.getModifiersEx() != 0) {
            return;
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            JButton open = FileChooserToolbar.findOpenButton();
            if (open != null) {
                // The key is consumed only when an Open button exists; otherwise Enter reaches the
                // list.
                e.consume();
                open.doClick();
            }
        }
        else if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            e.consume();
            FileDialogs.fileChooser.changeToParentDirectory();
        }
    }
}
