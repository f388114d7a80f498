/*
 * Turns an ActionKey and its ActionHandler into a Swing action for a HyperlinkButton. The
 * constructor copies the key's caption, description and small icon into the action's standard
 * values, and firing the action executes the handler.
 */
package ui.utils.swing.button;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;

class CommandAction extends AbstractAction {
    final ActionKey command;
    final ActionHandler commandHandler;
    final HyperlinkButton button;

    CommandAction(HyperlinkButton button, ActionKey command, ActionHandler commandHandler) {
        this.button = button;
        this.command = command;
        this.commandHandler = commandHandler;
        putValue(NAME,command.getCaption());
        // The caption serves as both the name and the short description; the long description
        // comes from the key's own description.
        putValue(Action.SHORT_DESCRIPTION,command.getCaption());
        putValue(Action.LONG_DESCRIPTION,command.getDescription());
        putValue(Action.SMALL_ICON,command.getSmallIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Runs the handler without checking its availability; availability is only applied by
        // HyperlinkButton's constructor, through setEnabled.
        commandHandler.execute();
    }
}
