package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener of "Set QoR Suggestions": edits the options of the selected runs.
 */
class RunReportListener implements ActionListener
{
	final RunContextMenu owner;

	RunReportListener(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The work is in RunContextMenu.editRunOptions; this listener only forwards the click.
		this.owner.editRunOptions();
	}
}
