/*
 * Switches the probe menu controller to the combined DATA_AND_TRIGGER capture mode whenever the
 * bound item fires.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.chipscope.CaptureMode;

class DataAndTriggerActionListener implements ActionListener
{
	final ProbeMenuController menu;

	DataAndTriggerActionListener(ProbeMenuController menu)
	{
		super();

		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		menu.setMode(CaptureMode.DATA_AND_TRIGGER);
	}
}
