/*
 * Dispatches toolbar button events by looking up the button's action command in the owner's
 * commandItems, which registerButton and registerCustomButton fill, and activating that binding.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.MenuButtonBinding;

class ToolbarCommandListener implements ActionListener {

    final StatusBar owner;

    ToolbarCommandListener(StatusBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        String key = e.getActionCommand();
        MenuButtonBinding mbb = owner.commandItems.get(key);
        // Events whose command has no binding are ignored.
        if (mbb != null)
            mbb.activate();
    }

}
