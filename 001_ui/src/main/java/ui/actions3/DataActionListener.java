/*
 * Switches the probe menu controller to DATA capture mode whenever the bound item fires.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.chipscope.CaptureMode;

class DataActionListener implements ActionListener
{
	final ProbeMenuController menu;

	DataActionListener(ProbeMenuController menu)
	{
		super();

		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		menu.setMode(CaptureMode.DATA);
	}
}
