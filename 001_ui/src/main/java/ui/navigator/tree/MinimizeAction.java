/*
 * Minimize-button action that looks up the owner's handler for the window's toggle shortcut key
 * and runs it. It does nothing when no handler is registered or when the handler cannot run now.
 */
package ui.navigator.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;

class MinimizeAction extends AbstractAction {
    final ActionKey windowKey;
    final ReportNavigatorWindow window;

    MinimizeAction(ReportNavigatorWindow window, ActionKey windowKey) {
        this.window = window;
        this.windowKey = windowKey;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ActionHandler handler = window.getOwner().getActionHandler(windowKey);
        if (handler != null && handler.canRunNow()) {
            handler.runWithHandling();
        }
    }
}
