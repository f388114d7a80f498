/*
 * Popup menu that lists one entry for each running session, then a separator, then a "Stop All"
 * entry that stops them all.
 */
package ui.executable.handlers;

import javax.swing.JPopupMenu;

import ui.runconfig.RunRegistry;
import ui.runconfig.model.RunSession;
import ui.frmwork.resources.Resource;

@SuppressWarnings("serial")
class StopProcessMenu extends JPopupMenu {
    StopProcessMenu(final RunRegistry processes) {
        super("Stop process");

        // The entries appear in the order getRunning() returns them; with no sessions running, the
        // menu holds only the separator and "Stop All".
        for (RunSession process : processes.getRunning())
            addProcessItem(process);

        addSeparator();

        add(new StopAllMenuItem(this, "Stop All",
                                null, // IconSet
                                (Resource) null, // Resource
                                processes));
    }

    private void addProcessItem(RunSession process) {
        StopProcessMenuItem processItem = new StopProcessMenuItem(process);
        add(processItem);
    }
}
