/*
 * Action listener that passes every action event to FolderChooserSupport.navigateUp, ignoring the
 * event itself.
 */
package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
    RefreshActionListener() {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        FolderChooserSupport.navigateUp();
    }
}
