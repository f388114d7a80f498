/*
 * Menu entry for one running session, labelled with its name, that queues a kill of that session
 * on the event thread when chosen.
 */
package ui.executable.handlers;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.runconfig.model.RunSession;
import ui.frmwork.resources.Resource;

@SuppressWarnings("serial")
class StopProcessMenuItem extends MenuItem {
    private final RunSession process;

    public StopProcessMenuItem(RunSession process) {
        // The "%s" format turns a null name into the text "null" rather than failing.
        super(String.format("%s", process.getName()),
              null, // IconSet
              (Resource) null // Resource
        );
        this.process = process;
    }

    @Override
    public void onAction(ActionEvent e) {
        SwingUtilities.invokeLater(this.process::kill);
    }
}
