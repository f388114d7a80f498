/*
 * Wraps a frame's original autohide action so that each toggle between autohidden and docked that
 * arrives with an event is also written as a robot script line. After delegating, it commits the
 * focused edit and refreshes the text and icon of every action the frame holds. A null event skips
 * both the script line and the commit.
 */
package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;

class AutohideAction extends ViewFrameAction {

    final Action wrappedAction;

    AutohideAction(ViewFrame view, Action wrapped) {
        // the base constructor sets view before it calls refreshState()
        super(view);
        wrappedAction = wrapped;
    }

    public void actionPerformed(ActionEvent e) {

        if (e != null) {
            // The choice is made before the wrapped action runs, so the line names the coming
            // change: restore when the frame is autohidden, minimize otherwise.
            String frameScript = view.isAutohide() ? RobotScriptWriter.unMinimizeFrame2(view) : RobotScriptWriter.minimizeFrame2(view);
            if (StringUtils2.isValid(frameScript)) {
                SwingUtilities.invokeLater(() -> {
                    ActionRunner.logBuilder(RobotScriptWriter.buildLine(frameScript, null));

                });
            }
        }

        wrappedAction.actionPerformed(e);

        if (e != null) {
            ActionRunner.commitFocusedEdit();
        }

        super.actionPerformed(e);
    }

    void refreshState() {
        putValue(Action.LONG_DESCRIPTION, view.getAutohideTitle());
        putValue(Action.SHORT_DESCRIPTION, view.getAutohideTitle());

        putValue(Action.NAME, view.isAutohide() ? "Restore" : "Minimize");

        putValue(Action.SMALL_ICON, view.isAutohide() ?
                LookAndFeelManager.restoreIcon : LookAndFeelManager.autohideIcon);
    }
}
