package ui.boards.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * ShowDialogListener shows the runner's progress dialog.
 */
class ShowDialogListener implements ActionListener {
    final TaskRunner owner;

    ShowDialogListener(TaskRunner thisRunner) {
        owner = thisRunner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // A null event means the call came directly from code, not from a Swing event source.
        if (evt == null) {
            // Direct call: show the dialog now.
            owner.showDialog();
        }
        else {
            // Event driven: show the dialog later on the EDT.
            SwingUtilities.invokeLater(() -> owner.showDialog());
        }
    }

}
