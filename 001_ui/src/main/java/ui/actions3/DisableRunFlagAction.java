/*
 * Menu listener bound to one run name at construction; each click calls applyStrategy on the owner
 * with that name and false.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisableRunFlagAction implements ActionListener
{
	final String runName;
	final RunContextMenu owner;

	DisableRunFlagAction(RunContextMenu owner, String runName)
	{
		this.owner = owner;
		this.runName = runName;
	}

	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.owner.applyStrategy(this.runName, false);
	}
}
