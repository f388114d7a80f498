/*
 * Switches the probe menu controller to TRIGGER capture mode whenever the bound menu item or
 * button fires.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.chipscope.CaptureMode;

class TriggerActionListener implements ActionListener
{
	final ProbeMenuController menu;

	TriggerActionListener(ProbeMenuController menu)
	{
		super();

		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		menu.setMode(CaptureMode.TRIGGER);
	}
}
