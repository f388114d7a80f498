package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener of "Launch Runs": regenerates the selected output products, or launches the selected runs.
 */
class ClearRunListener implements ActionListener
{
	final RunContextMenu owner;

	ClearRunListener(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// With false, the menu chooses between regenerating the selected products and launching
		// the runs.
		this.owner.regenerateOutputProducts(false);
	}
}
