package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener of "Set Incremental Implementation": edits the incremental checkpoint of the selected runs.
 */
class RunResetListener implements ActionListener
{
	final RunContextMenu owner;

	RunResetListener(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The work is in RunContextMenu.editRunProperties; this listener only forwards the click.
		this.owner.editRunProperties();
	}
}
