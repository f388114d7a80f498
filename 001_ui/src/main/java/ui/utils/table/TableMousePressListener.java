/*
 * Logs every mouse press without filtering: it stores the press as the owner's pending mouse event
 * and runs the logging runnable through ActionRunner.
 */
package ui.utils.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.ActionRunner;

class TableMousePressListener extends MouseAdapter
{
	final BaseTable owner;
	final Runnable runnable;

	TableMousePressListener(final BaseTable baseTable, Runnable loggingRunnable)
	{
		owner = baseTable;
		runnable = loggingRunnable;
	}

	@Override
	public void mousePressed(MouseEvent ev)
	{
		// Set before running, so the runnable can read the press.
		owner.pendingMouseEvent = ev;
		ActionRunner.runAction(runnable, false);
	}
}
