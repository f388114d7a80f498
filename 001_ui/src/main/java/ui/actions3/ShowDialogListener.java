/*
 * Menu action that builds a new DisconnectDebugPortsCommand for the owner controller on each
 * click. It starts the command through a TaskRunner parented on the owner's window.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.widgets.TaskRunner;

class ShowDialogListener implements ActionListener {

    final ProbeMenuController owner;

    ShowDialogListener(ProbeMenuController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DisconnectDebugPortsCommand cmd = new DisconnectDebugPortsCommand(
                owner);
        new TaskRunner(owner.parentWindow, cmd).startTask();
    }
}
