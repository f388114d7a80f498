/*
 * Runs a framework command when a banner link is clicked, looking it up by key on the workspace's
 * active view at click time.
 */
package ui.views.workspace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.views.ProjectView;

class CommandActionListener implements ActionListener {
    final ActionKey command;
    final TaskBanner banner;

    CommandActionListener(TaskBanner banner, final ActionKey command) {
        this.banner = banner;
        this.command = command;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final ProjectView selectedProjectView = banner.workspace.getActiveView();
        if (selectedProjectView != null) {
            ActionHandler command = selectedProjectView.findCommand(CommandActionListener.this.command);
            // Nothing runs when there is no active view, the view has no handler for the key, or
            // the handler cannot run now.
            if (command != null && command.canRunNow()) {
                command.runWithHandling();
            }
        }
    }

}
