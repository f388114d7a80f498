/*
 * Action that runs the host's UNSELECT_ALL handler. It does nothing when no handler is found or
 * the handler cannot run right now.
 */
package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.ActionHandler;
import ui.frmwork.AppCommand;

class UnselectAllAction extends AbstractAction {
    final ReportView owner;

    UnselectAllAction(ReportView view) {
        this.owner = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ActionHandler h = this.owner.host.findHandler(AppCommand.UNSELECT_ALL);
        if (h != null && h.canRunNow()) {
            h.runWithHandling();
        }
    }
}
