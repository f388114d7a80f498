/*
 * Handles key presses in a ResourceTextField. Any key other than Enter or Escape marks an action
 * as pending. Enter runs the pending action if there is one; if nothing is pending, it builds a
 * robot script line from the field and runs it.
 */
package ui.utils.swing.fields;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;

class KeyPressHandler extends KeyAdapter
{
    final ResourceTextField textField;

    KeyPressHandler(ResourceTextField textField)
    {
        this.textField = textField;
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        if (SwingUtils.isEnterKey(e))
        {
            if (textField.runPending)
            {
                // The Enter event is available through lastKeyEvent only while runPendingAction
                // runs, because it is cleared after the branch.
                textField.lastKeyEvent = e;
                textField.runPendingAction();
            }
            else
            {
                String line = RobotScriptWriter.applyEnterChecked(textField, true);
                // An invalid line means there is nothing to run.
                if (StringUtils2.isValid(line))
                {
                    line = RobotScriptWriter.buildLine(line, null).toString();
                    ActionRunner.run(line);
                }
            }
        }
        else if (SwingUtils.isEscapeKey(e))
        {
            // let ESC through without setting runPending
        }
        else
        {
            textField.runPending = true;
        }

        textField.lastKeyEvent = null;
    }
}
