/*
 * Action listener that, when fired, queues applying the shared Preferences instance onto the Swing
 * event thread instead of running it at once.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.Preferences;

class DeferredActionListener implements ActionListener {
    final ProjectWindow owner;

    DeferredActionListener(ProjectWindow projectWindow) {
        owner = projectWindow;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        SwingUtilities.invokeLater(() -> Preferences.getInstance().apply());
    }
}
