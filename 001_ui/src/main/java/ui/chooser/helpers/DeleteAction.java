/*
 * Forwards any action event to FileChooserToolbar.deleteFile(), ignoring the event itself.
 */
package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
        FileChooserToolbar.deleteFile();
    }
}
