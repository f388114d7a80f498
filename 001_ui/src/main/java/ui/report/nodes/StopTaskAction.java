/*
 * Menu item labelled Stop plus the quoted session name that, when chosen, kills that session later
 * on the Swing event thread through invokeLater.
 */
package ui.report.nodes;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.runconfig.model.RunSession;
import ui.frmwork.resources.Resource;

class StopTaskAction extends MenuItem {

    private final RunSession process;
        
    StopTaskAction(RunSession process) {
        super(String.format("Stop '%s'", process.getName()), null, (Resource) null);
        this.process = process;
    }

    @Override
    public void onAction(ActionEvent e) {
        SwingUtilities.invokeLater(process::kill);
    }
}
