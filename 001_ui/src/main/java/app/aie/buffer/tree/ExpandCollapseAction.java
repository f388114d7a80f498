/*
 * Handles both the Expand All and Collapse All buttons: the command "expand_all" expands the whole
 * table and any other command collapses it.
 */
package app.aie.buffer.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction
{
	final BufferTablePanel owner;
	
	ExpandCollapseAction(BufferTablePanel panel)
	{
		this.owner = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if ("expand_all".equals(e.getActionCommand()))
		{
			owner.table.expandAll();
		} else
		{
			owner.table.collapseAll();
		}
	}
}
