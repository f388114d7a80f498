/*
 * Forwards every toolbar action to the probe menu controller's runAction, ignoring the event
 * itself.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarActionListener implements ActionListener
{
	final ProbeMenuController menu;

	ToolbarActionListener(ProbeMenuController menu)
	{
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		menu.runAction();
	}
}
