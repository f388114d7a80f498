/*
 * Menu listener that forwards each click to the owning run context menu by calling its
 * openRunDetails method.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewRunsAction implements ActionListener
{
	final RunContextMenu owner;

	ViewRunsAction(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.owner.openRunDetails();
	}
}
