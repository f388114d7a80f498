/*
 * Builds the Swing action behind a custom command's toolbar button, carrying the command's icons,
 * name, shortcut and description; running the command is left to the listeners StatusBar adds to
 * the button separately.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.frmwork.custom.CustomCommand;

/** Holds icons and descriptions for custom command buttons; does not run actions. */
class CustomCommandAction extends AbstractAction {

    final CustomCommand command;
    final StatusBar owner;

        CustomCommandAction(StatusBar owner, CustomCommand cmd) {
            this.owner = owner;
            this.command = cmd;
            putValue(LARGE_ICON_KEY, command.getLargeIcon());
            putValue(SMALL_ICON, command.getSmallIcon());
            String name = command.getDisplayName();
            String desc = command.getTooltip();
            // An empty tooltip falls back to a generated description, e.g. a command named Build
            // gets "Run custom command 'Build'".
            if (desc.isEmpty())
                desc = "Run custom command" + " '" + name + "'";
            String shortcut = command.getShortcut();
            // A non-empty shortcut is wrapped in parentheses so the short description reads like
            // "Build (Ctrl+B)"; an empty one adds nothing.
            if (!shortcut.isEmpty())
                shortcut = " (" + shortcut + ")";
            putValue("HMenuItem.descriptionKey", name);
            putValue(Action.SHORT_DESCRIPTION, name + shortcut);
            putValue(Action.LONG_DESCRIPTION, desc);
        }

     public void actionPerformed(ActionEvent e) { }  // intentionally empty
}
