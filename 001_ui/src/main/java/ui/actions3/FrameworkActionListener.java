/*
 * Menu action bound to one framework action key. On each click it asks the owner's toolkit for
 * that key's handler and runs it through runWithHandling.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;

class FrameworkActionListener implements ActionListener {

    final HardwareMenu owner;

    private ActionKey command;

    FrameworkActionListener(final HardwareMenu owner, 
            final ActionKey command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        final ActionHandler handler = owner.toolkit
                .getActionHandler(command);
        // If no handler is registered for the key, the click does nothing.
        if (handler != null) {
            handler.runWithHandling();
        }
    }
}
