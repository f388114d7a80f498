/*
 * Stores the preferences when Apply is clicked, through invokeLater, so the store runs after the
 * click's other handling, including the dialog's page checks, has finished.
 */
package ui.nav.section;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.Preferences;

class SaveOnConfirmListener implements ActionListener {

    final OptionsDialog dialog;

    SaveOnConfirmListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(() ->
            Preferences.getInstance().store());
    }
}
