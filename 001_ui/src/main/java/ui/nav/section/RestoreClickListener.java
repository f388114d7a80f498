/*
 * Opens a new RestoreDialog, owned by the options dialog, each time the Restore button is clicked.
 */
package ui.nav.section;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestoreClickListener implements ActionListener {

    final OptionsDialog dialog;

    RestoreClickListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        RestoreDialog dlg = new RestoreDialog(dialog);
        dlg.showDialog();
    }
}
