/*
 * Menu listener that forwards each click to the owning run context menu by calling its
 * applyRunGroupTwo method.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyRunAction implements ActionListener
{
	final RunContextMenu owner;

	CopyRunAction(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		this.owner.applyRunGroupTwo();
	}
}
