/*
 * Handles Enter, Escape and activation keys on a DataTable and ignores every other key. Enter and
 * Escape reset the table and the runner, ask RobotScriptWriter for a checked line, and record it
 * when it is valid. Activation keys instead schedule the runnable through ActionRunner on a later
 * event-queue pass.
 */
package ui.utils.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;

/**
 * Records enter and escape presses and runs the given action on activation
 * keys.
 */
class KeyRunnerListener
extends
KeyAdapter
{

	final DataTable table;

	final Runnable runnable;


	KeyRunnerListener(DataTable table, Runnable runnable)
	{
		this.table = table;
		this.runnable = runnable;
	}


	@Override
	public void keyPressed(KeyEvent e)
	{
		// Returning here means no other key resets the table's interaction state.
		if (!(SwingUtils.isEnterKey(e) || SwingUtils.isEscapeKey(e) || SwingUtils.isActivationKey(e))) return;

		table.resetInteraction();

		ActionRunner.resetRunner();
		String enterCheck = null;
		// Enter is tested first, so a key counted both as Enter and as an activation key is
		// handled as Enter.
		if (SwingUtils.isEnterKey(e))
		{
			enterCheck = RobotScriptWriter.applyEnterChecked(table, true);
		}
		else if (SwingUtils.isEscapeKey(e))
		{
			enterCheck = RobotScriptWriter.applyEscapeChecked(table, true);
		}
		else
		{
			// Deferred with invokeLater. lastKeyEvent is set just before the run, so the action
			// can read which key started it.
			SwingUtilities.invokeLater(() ->
			{
				// remember the event for the action
				table.lastKeyEvent = e;
				ActionRunner.runAction(runnable, false);
			});
			return;
		}

		// A result that isValid rejects, such as null, records nothing and skips the second reset.
		if (StringUtils2.isValid(enterCheck))
		{
			ActionRunner.recordLine(RobotScriptWriter.buildLine(enterCheck, null));
			table.resetInteraction();
		}
	}
}
