package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that excludes the incremental synthesis information from the runs' checkpoints.
 */
class DisableRunListener implements ActionListener
{
	final RunContextMenu owner;

	DisableRunListener(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Shares applyRunEnableState with EnableRunListener; only the flag differs, false here.
		this.owner.applyRunEnableState(false);
	}
}
