/*
 * Stores the preferences when OK is clicked, deferred with invokeLater so the store runs after the
 * dialog has fully handled the click.
 */
package ui.nav.section;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.Preferences;

class SaveClickListener implements ActionListener {

    final OptionsDialog dialog;

    SaveClickListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(() ->
            Preferences.getInstance().store());
    }
}
