/*
 * Menu listener that forwards each click to the owning run context menu by calling its
 * resetOutputProducts method.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterRunsAction implements ActionListener
{
	final RunContextMenu owner;

	FilterRunsAction(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		this.owner.resetOutputProducts();
	}
}
