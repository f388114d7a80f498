/*
 * Menu entry that stops every running session in a RunRegistry when it is chosen.
 */
package ui.executable.handlers;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.runconfig.RunRegistry;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;

@SuppressWarnings("serial")
class StopAllMenuItem extends MenuItem {
    final RunRegistry processes;
    final StopProcessMenu menu;

    StopAllMenuItem(StopProcessMenu menu,
                                String text,
                                IconSet iconSet,
                                Resource resource,
                                RunRegistry processes) {
        super(text, iconSet, resource);
        this.menu = menu;
        this.processes = processes;
    }

    @Override
    public void onAction(ActionEvent e) {
        // stopAll is queued with invokeLater, so it runs after the current action event finishes
        // dispatching, not inside onAction.
        SwingUtilities.invokeLater(this.processes::stopAll);
    }
}
