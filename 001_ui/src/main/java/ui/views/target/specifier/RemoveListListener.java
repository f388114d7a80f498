/*
 * Forwards each action event from the remove-list button built in initButtons to the panel's
 * onRemoveList, which dispatches a framework event to registered command listeners.
 */
package ui.views.target.specifier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for remove list button actions.
 */
class RemoveListListener implements ActionListener
{
    RemoveListListener(TargetSpecifierPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        panel.onRemoveList();
    }

    final TargetSpecifierPanel panel;
}
