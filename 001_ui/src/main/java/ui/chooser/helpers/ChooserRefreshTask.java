package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.filechooser.FileDialogs;
import ui.utils.swing.SwingUtils;

/**
 * Refreshes the active chooser once a recent-folder change has settled; nothing is done once the
 * dialog is disposed.
 */
class ChooserRefreshTask implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both fields are static and outlive the dialog, so they are checked each time the task
        // fires.
        if (FileDialogs.disposed || FileDialogs.activeChooser == null) {
            return;
        }
        SwingUtils.refreshChooser(FileDialogs.activeChooser);
    }
}
