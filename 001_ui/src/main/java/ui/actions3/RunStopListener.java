package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener of "Change Run Settings": edits the settings of the first selected run.
 */
class RunStopListener implements ActionListener
{
	final RunContextMenu owner;

	RunStopListener(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The work is in RunContextMenu.openRunSettingsDialog; this listener only forwards the
		// click.
		this.owner.openRunSettingsDialog();
	}
}
