/*
 * Handles Enter, Escape and activation keys on the list: Enter and Escape record a script line,
 * while an activation key runs the action later with the key held in pendingKeyEvent.
 */
package ui.utils.swing.filterlist;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;

class KeyActionListener extends KeyAdapter
{
	final Runnable action;
	final FilterableList list;

	KeyActionListener(FilterableList list, Runnable action)
	{
		this.list = list;
		this.action = action;
	}

	@Override
	public void keyPressed(final KeyEvent event)
	{
		if (!SwingUtils.isEnterKey(event) && !SwingUtils.isEscapeKey(event) && !SwingUtils.isActivationKey(event))
		{
			// Key not handled.
			return;
		}

		this.list.pendingMouseEvent = null;
		this.list.pendingKeyEvent = null;

		ActionRunner.prepareRecording();

		// Stays null for activation keys, so only Enter or Escape reach the recording step below.
		String text = null;
		if (SwingUtils.isEnterKey(event))
		{
			text = RobotScriptWriter.applyEnterChecked(list, true);
		}
		else if (SwingUtils.isEscapeKey(event))
		{
			text = RobotScriptWriter.applyEscapeChecked(list, true);
		}
		else
		{
			// Run the action later on the event dispatch thread.
			Runnable runner = new Runnable()
				{
					public void run()
					{
						list.pendingMouseEvent = null;
						list.pendingKeyEvent = event;
						ActionRunner.runAction(action, false);
						list.pendingKeyEvent = null;
					}
				};
			// Deferred so the action runs after this key event is processed; pendingKeyEvent is
			// set only for that run.
			SwingUtilities.invokeLater(runner);
		}
		if (StringUtils2.isValid(text))
		{
			String command = RobotScriptWriter.buildLine(text, null).toString();
			ActionRunner.recordLine(command);
		}
	}
}
