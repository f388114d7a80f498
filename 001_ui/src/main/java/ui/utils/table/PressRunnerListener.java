/*
 * Splits mouse handling on a DataTable: presses go to the table's own handlePress, and only left
 * clicks on a row run the runnable.
 */
package ui.utils.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.ActionRunner;
import ui.utils.swing.SwingUtils;

class PressRunnerListener
extends
MouseAdapter
{

	final DataTable table;

	final Runnable runnable;


	PressRunnerListener(DataTable table, Runnable runnable)
	{
		this.table = table;
		this.runnable = runnable;
	}


	@Override
	public void mousePressed(MouseEvent e)
	{
		table.handlePress(e);
		// DO NOT run pressed event
	}


	@Override
	public void mouseClicked(MouseEvent e)
	{
		if (!SwingUtils.isLeftClick(e)) return;
		// Clicks below the last row, where rowAtPoint gives -1, are ignored.
		if (table.rowAtPoint(e.getPoint()) == -1) return;

		// Stored before running, so the action can read the click that started it.
		table.lastMouseEvent = e;
		ActionRunner.runAction(runnable, false);

	}
}
