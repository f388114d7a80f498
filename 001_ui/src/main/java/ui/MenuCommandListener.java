/*
 * Dispatches menu item events by looking up the event's action command in the owner's
 * menuItemsByKey and activating that binding. registerMenuItem stores each item under both its
 * full name and its short key, so either form resolves.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.MenuButtonBinding;

class MenuCommandListener implements ActionListener {

    final StatusBar owner;

    MenuCommandListener(StatusBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        String key = e.getActionCommand();
        MenuButtonBinding mbb = owner.menuItemsByKey.get(key);
        mbb.activate();
    }

}
