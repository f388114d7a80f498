/*
 * Asks on the progress dialog, with a yes/no question titled like that dialog, whether the search
 * should go on, and cancels the search target if the answer is No.
 */
package ui.views.editor.actions;

import javax.swing.JOptionPane;

import ui.utils.swing.CustomOptionPane;

class UsageWarningTask implements Runnable {
    final String message;
    final CancelableSearch target;
    final FindProgressListener owner;

    UsageWarningTask(FindProgressListener owner, String message, CancelableSearch target) {
        this.owner = owner;
        this.message = message;
        this.target = target;
    }

    @Override
    public void run() {
        String title = owner.owner.progressDialog.getTitle();
        int answer = CustomOptionPane.showTypedDialog(owner.owner.progressDialog, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Any answer other than No leaves the search running.
        if (answer == JOptionPane.NO_OPTION)
            target.cancel();
    }
}
