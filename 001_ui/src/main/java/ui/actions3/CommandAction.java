/*
 * Wraps an ActionKey as a Swing action. Its name, descriptions and icon are read from the key
 * once, at construction, and performing it delegates to the handler that MenuItem's ContentView
 * constructor found for the key.
 */
package ui.actions3;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;

class CommandAction extends AbstractAction {

    final ActionKey command;
    final ActionHandler handler;
    final MenuItem owner;

    CommandAction(MenuItem owner, ActionKey command, ActionHandler handler) {
        this.owner = owner;
        this.command = command;
        this.handler = handler;
        putValue(NAME, this.command.getCaption());
        putValue(SHORT_DESCRIPTION, this.command.getCaption());
        putValue(LONG_DESCRIPTION, this.command.getDescription());
        // A key without an icon set gives a null icon, through MenuItem.iconOf.
        putValue(SMALL_ICON, MenuItem.iconOf(this.command.getIconSet()));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        handler.runWithHandling();
    }

}
