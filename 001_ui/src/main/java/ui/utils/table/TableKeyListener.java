/*
 * Records keyboard actions on a table, reacting only to Ctrl, Shift or Enter. Ctrl is checked
 * first, so Ctrl+Shift takes the Ctrl path. The Ctrl and Shift paths record a script line straight
 * away. Enter instead stores the key as the owner's pending event and runs the logging runnable
 * later.
 */
package ui.utils.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;

class TableKeyListener extends KeyAdapter
{
	final BaseTable owner;
	final Runnable runnable;

	TableKeyListener(BaseTable baseTable, Runnable loggingRunnable)
	{
		owner = baseTable;
		runnable = loggingRunnable;
	}

	@Override
	public void keyPressed(final KeyEvent ev)
	{
		if (!(SwingUtils.isCtrlKey(ev)
			|| SwingUtils.isShiftKey(ev)
			|| SwingUtils.isEnterKey(ev)))
		{
			return;
		}

		// Clears both pending events so a stale mouse or key event is not logged with this key.
		owner.pendingMouseEvent = null;
		owner.pendingKeyEvent = null;
		ActionRunner.prepareKeyEvent();

		String unchecked;

		if (SwingUtils.isCtrlKey(ev))
		{
			unchecked = RobotScriptWriter.applyEnterChecked(owner, true);
		}
		else
		if (SwingUtils.isShiftKey(ev))
		{
			unchecked = RobotScriptWriter.applyEscapeChecked(owner, true);
		}
		else
		{
			// Runs after the current key event has finished dispatching, so the runnable sees the
			// table after it has handled the key.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					owner.pendingMouseEvent = null;
					owner.pendingKeyEvent = ev;

					ActionRunner.runAction(runnable, false);
				}
			});

			return;
		}

		// Nothing is recorded when the checked result is empty or invalid.
		if (StringUtils2.isValid(unchecked))
		{
			String command = RobotScriptWriter.buildLine(unchecked, null).toString();
			ActionRunner.recordCommand(command);
		}
	}
}
