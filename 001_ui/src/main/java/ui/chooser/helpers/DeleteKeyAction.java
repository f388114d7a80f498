package ui.chooser.helpers;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.JTextComponent;

/**
 * The Delete key of the file chooser window: it deletes the selected file, except while a text
 * field has the focus, where it edits the text.
 */
class DeleteKeyAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        // While any text component has the focus nothing is deleted, so Delete in the name field
        // never removes a file.
        if (focused instanceof JTextComponent) {
            return;
        }
        FileChooserToolbar.deleteFile();
    }
}
