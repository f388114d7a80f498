/*
 * Forwards any action event to FileChooserToolbar.goHome(), ignoring the event itself.
 */
package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewModeAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        FileChooserToolbar.goHome();
    }
}
