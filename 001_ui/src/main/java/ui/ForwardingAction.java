/*
 * Accelerator action stored in a menu item's action map under the command key, passing each event
 * on to the owner's menu command listener.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Handles accelerators. Installed by registerMenuItem(); redispatches to
 * MenuCommandListener  */
class ForwardingAction extends AbstractAction {

    final StatusBar owner;
    final String commandKey;

    ForwardingAction(StatusBar owner, String key) {
        this.owner = owner;
        this.commandKey = key;
        putValue(ACTION_COMMAND_KEY, commandKey);
    }

    public void actionPerformed(ActionEvent e){
        // When Swing fires this through a key binding, the event's command comes from the
        // ACTION_COMMAND_KEY value set in the constructor.
        owner.menuCommandListener.actionPerformed(e);
    }
}
