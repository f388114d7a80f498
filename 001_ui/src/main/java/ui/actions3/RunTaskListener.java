package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener of "Open Elaborated Design": opens the RTL design of the selected run.
 */
class RunTaskListener implements ActionListener
{
	final RunContextMenu owner;

	RunTaskListener(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The work is in RunContextMenu.openRtlPlanning; this listener only forwards the click.
		this.owner.openRtlPlanning();
	}
}
