/*
 * Handles a cancel click for a TaskRunner. It disables the cancel button and notifies any
 * registered cancel callback. On a later event-thread turn it calls the runner's runTask, first
 * asking the user to confirm when cancelRequested is set.
 */
package ui.boards.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;

class CancelConfirmListener implements ActionListener {

	final TaskRunner owner;

	CancelConfirmListener(TaskRunner owner) {
		super();
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
	 * )
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// With no cancel button there is nothing to disable or restore, so the click is ignored.
		if (owner.cancelButton == null) {
			// Nothing to hook this to
			return;
		}

		owner.cancelButton.setEnabled(false);

		if (owner.getCancelCallback() != null) {
			owner.getCancelCallback().cancelPerformed();
		}

		SwingUtilities.invokeLater(() -> {
		    // cancelRequested is cleared before the question is shown, so one request gives one
		    // prompt, and confirmingCancel stays true while the question is open.
		    if (owner.cancelRequested) {
                owner.cancelRequested = false;
                owner.cancelButton.setCursor(SwingUtils.waitCursor);

                // Ask the user to confirm the cancellation
                String title = "Confirm Cancellation"; //$NON-NLS-1$
                String msg = "Are you sure you want to cancel?"; //$NON-NLS-1$
                owner.confirmingCancel = true;
                int ans = CustomOptionPane.showTypedDialog(owner.parentComponent, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                // No and closing the dialog both return without calling runTask; any other answer
                // falls through to it.
                if ((ans == JOptionPane.NO_OPTION) || (ans == JOptionPane.CLOSED_OPTION)) {
                    // Not confirmed: restore the cancel button and cursor.
                    owner.cancelButton.setCursor(SwingUtils.DEFAULT_CURSOR);
                    owner.cancelButton.setEnabled(true);
                    owner.confirmingCancel = false;
                    return;
                }
                owner.confirmingCancel = false;
            }
		    owner.runTask();
        });
	}
}
