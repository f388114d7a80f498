/*
 * Window listener for the find-in-files dialog: closing stops any running search and then clicks
 * the dialog's close button, and once the window has closed it records a comment line about the
 * dialog for the robot script log.
 */
package ui.views.editor.actions;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;

class DialogCloseAdapter extends WindowAdapter {
    final FindInFilesDialog owner;

    DialogCloseAdapter(FindInFilesDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
      // The search is stopped before the close button's action runs.
      owner.stopSearch();
      owner.closeButton.doClick();
    }

    @Override
    public void windowClosed(WindowEvent e) {
       ActionRunner.commitFocusedEdit();
       // The line is built now, while the dialog is at hand, but handed to the log later on the
       // event queue.
       StringBuilder b = RobotScriptWriter.buildLine(RobotScriptWriter.commentOnDialog(owner), null);
       SwingUtilities.invokeLater(() -> {
          ActionRunner.logBuilder(b);
       });
    }
}
