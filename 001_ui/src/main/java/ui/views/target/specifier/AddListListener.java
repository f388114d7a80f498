/*
 * Forwards each action event from the add-list button built in initButtons to the panel's
 * onAddList, which dispatches a framework event to registered command listeners.
 */
package ui.views.target.specifier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for new list button actions.
 */
class AddListListener implements ActionListener
{
    AddListListener(TargetSpecifierPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        panel.onAddList();
    }

    final TargetSpecifierPanel panel;
}
