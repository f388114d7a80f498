/*
 * Menu listener that forwards each click to the owning run context menu by calling its
 * showRunCheckDialog method.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopRunAction implements ActionListener
{
	final RunContextMenu owner;

	StopRunAction(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		this.owner.showRunCheckDialog();
	}
}
