/*
 * Handles Enter, Escape and Tab on a FilterList registered through runLater, and ignores all other
 * keys. Each of the three first clears the list's stored events and flushes pending ActionRunner
 * work. Enter and Escape only record a robot-script line and never run the action. Tab runs the
 * action later on the event thread, with keyEvent set to the Tab press.
 */
package ui.utils.swing.filterlist;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;

    class KeyPressListener extends KeyAdapter {

        final FilterList list;
        final Runnable action;

        KeyPressListener(FilterList list, Runnable action) {
            this.list = list;
            this.action = action;
        }

        @Override
        public void keyPressed(final KeyEvent e) {

            if (SwingUtils.isEnterKey(e) || SwingUtils.isEscapeKey(e)
                    || SwingUtils.isTabKey(e)) {

                list.pressEvent = null;
                list.keyEvent = null;
                ActionRunner.flushPending();
                String line = null;
                if (SwingUtils.isEnterKey(e)) {
                    line = RobotScriptWriter.applyEnterChecked(list, true);
                } else if (SwingUtils.isEscapeKey(e)) {
                    line = RobotScriptWriter.applyEscapeChecked(list, true);
                } else {
                    // invokeLater defers the action until this key press has been handled, and
                    // keyEvent is cleared again once the action returns.
                    SwingUtilities.invokeLater(() -> {
                        list.pressEvent = null;
                        list.keyEvent = e;
                        ActionRunner.run(action, false);
                        list.keyEvent = null;
                    });
                }

                // Only the Enter and Escape branches set a line, so Tab records nothing here.
                if (StringUtils2.isValid(line)) {
                    ActionRunner.record(RobotScriptWriter.buildLine(line, null));
                }
            }
        }
    }
