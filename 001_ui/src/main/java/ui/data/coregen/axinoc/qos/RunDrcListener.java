/*
 * Runs the NoC design rule checks in a background task when the action fires. If connections or
 * INI strategy have been edited, or the editor reports being up to date, it shows an information
 * dialog instead of running.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;
import ui.utils.swing.CustomOptionPane;

class RunDrcListener
    implements ActionListener
{
    final NocConfigEditor editor;

    RunDrcListener(NocConfigEditor nocconfigeditor)
    {
        editor = nocconfigeditor;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        // Edits block the run, and the user must close and reopen the dialog first.
        if(editor.connectionsEdited)
        {
            CustomOptionPane.showTextDialog(editor.getContext().getParentComponent(), "<html>The INI Strategy or Connections have been edited. <br>Please close and re-open this dialog and run before editing.", "NoC", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if(editor.isUpToDate())
        {
            CustomOptionPane.showTextDialog(editor.getContext().getParentComponent(), "Already up to date (either validated or just run)", "NoC", JOptionPane.INFORMATION_MESSAGE);
            return;
        } else
        {
            Task runDrcTask = new RunDrcTask(this);
            (new TaskRunner(editor.getContext().getParentComponent(), runDrcTask)).startTask();
            return;
        }
    }
}
