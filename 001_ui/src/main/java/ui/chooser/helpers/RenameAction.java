/*
 * Forwards any action event to FileChooserToolbar.goCurrentDirectory(), ignoring the event itself.
 */
package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RenameAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        FileChooserToolbar.goCurrentDirectory();
    }
}
