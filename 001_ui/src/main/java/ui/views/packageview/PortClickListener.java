/*
 * Adapts an ActionHandler to Swing's ActionListener: any action event simply runs the stored
 * command, and the event's details are ignored.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;

class PortClickListener implements ActionListener
{
    final DiagramDialog view;
    final ActionHandler command;

    PortClickListener(DiagramDialog parent, ActionHandler action)
    {
        view = parent;
        command = action;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Execute the command
        command.execute();
    }
}
