package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener of "Open Run": imports the results of the selected runs, asking first about stale ones.
 */
class RunToggleListener implements ActionListener
{
	final RunContextMenu owner;

	RunToggleListener(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The work is in RunContextMenu.showStaleRunsDialog; this listener only forwards the
		// click.
		this.owner.showStaleRunsDialog();
	}
}
