/*
 * On the event thread, raises the active chooser's window with SwingUtils.raiseWindow if it is
 * visible and showing. Nothing happens once the dialogs are disposed.
 */
package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;
import ui.utils.swing.SwingUtils;

class WindowRaiser
        implements ActionListener {
    WindowRaiser() {
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(() ->
        {
            if (FileDialogs.disposed) {
                return;
            }
            if (FileDialogs.activeChooser.isVisible() && FileDialogs.activeChooser.isShowing()) {
                SwingUtils.raiseWindow(FileDialogs.activeChooser);
            }
        });
    }
}
