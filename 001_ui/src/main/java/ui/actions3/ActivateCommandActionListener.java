/*
 * Passes a menu or button action to the handler that the controller's project view holds for one
 * fixed command key. If the view returns no handler, the event is ignored.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;

class ActivateCommandActionListener implements ActionListener
{
	final ProbeMenuController menu;
	private ActionKey command;

	ActivateCommandActionListener(ProbeMenuController menu, ActionKey command)
	{
		super();

		this.menu = menu;
		this.command = command;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		ActionHandler handler = menu.projectView.getActionHandler(command);

		if (handler != null)
		{
			handler.activate();
		}
	}
}
