/*
 * On every mouse press, of any button, stores the event on the table and runs the runnable through
 * ActionRunner straight away.
 */
package ui.utils.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.ActionRunner;

class MousePressRunnerListener
extends
MouseAdapter
{

	final DataTable table;

	final Runnable runnable;


	MousePressRunnerListener(DataTable table, Runnable runnable)
	{
		this.table = table;
		this.runnable = runnable;
	}


	@Override
	public void mousePressed(MouseEvent e)
	{
		table.lastMouseEvent = e;
		ActionRunner.runAction(runnable, false);
	}
}
