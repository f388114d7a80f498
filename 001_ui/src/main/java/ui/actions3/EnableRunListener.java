package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that includes the incremental synthesis information in the runs' checkpoints.
 */
class EnableRunListener implements ActionListener
{
	final RunContextMenu owner;

	EnableRunListener(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Shares applyRunEnableState with DisableRunListener; only the flag differs, true here.
		this.owner.applyRunEnableState(true);
	}
}
