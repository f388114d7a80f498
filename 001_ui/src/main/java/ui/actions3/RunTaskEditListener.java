package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener of "Open Implemented Design": opens the design of the selected run.
 */
class RunTaskEditListener implements ActionListener
{
	final RunContextMenu owner;

	RunTaskEditListener(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The work is in RunContextMenu.openNetlistPlanning; this listener only forwards the
		// click.
		this.owner.openNetlistPlanning();
	}
}
