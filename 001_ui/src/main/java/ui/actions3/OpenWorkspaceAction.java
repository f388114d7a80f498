/*
 * Menu listener that forwards each click to the owning run context menu by calling its relaunchRun
 * method.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenWorkspaceAction implements ActionListener
{
	final RunContextMenu owner;

	OpenWorkspaceAction(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.owner.relaunchRun();
	}
}
