/*
 * Forwards every toolbar action to the probe menu controller's refresh, ignoring the event itself.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarRefreshActionListener implements ActionListener
{
	final ProbeMenuController menu;

	ToolbarRefreshActionListener(ProbeMenuController menu)
	{
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		menu.refresh();
	}
}
