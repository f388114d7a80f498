/*
 * Wraps the frame's original float and dock toggle. It commits any pending edit, records a dock or
 * float script line, prepares the frame, and then delegates. Floating leaves autohide off. Docking
 * first unmaximizes a maximized frame, detaches the window state listener from the floating
 * window, and restores autohide and the wrapped autohide action. Once the frame has floated, the
 * listener is attached to its new top-level window, so window maximize changes reach the frame.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.StringUtils2;

class FloatAction extends ViewFrameAction {

    final Action wrappedAction;

    FloatAction(ViewFrame view, Action wrapped) {
        // the base constructor sets view before it calls refreshState()
        super(view);
        wrappedAction = wrapped;
    }

    public void actionPerformed(ActionEvent e) {

        ActionRunner.commitFocusedEdit();
        String frameScript = view.isFloated() ? RobotScriptWriter.dockFrame2(view) : RobotScriptWriter.floatFrame2(view);
        if (StringUtils2.isValid(frameScript)) {
            SwingUtilities.invokeLater(() -> {
                ActionRunner.logBuilder(RobotScriptWriter.buildLine(frameScript, null));
            });
        }

        // Autohide stays off while the frame is floated; only the docking branch below turns it
        // back on.
        view.setAutohidable(false);

        if (view.isFloated()) {
            if (view.isMaximized()) {
                try {
                    view.setMaximized(false);
                } catch (PropertyVetoException ex) {
                }

                // The maximize action also runs, with a null event, so its window handling and
                // state refresh happen before the frame docks.
                view.getMaximizeAction().actionPerformed(null);
            }

            if (view.floatedFrame != null)
                view.floatedFrame.removeWindowStateListener(view.windowStateListener);

            // docking again: autohide is allowed once more
            view.setAutohidable(true);

            view.setAutohideAction(view.autohideAction);
        }

        // Makes this the active frame, which DocumentLayout reads when it toggles the floated
        // state or creates a floating window.
        view.getDockingManager().activateFrame(view.getKey());

        wrappedAction.actionPerformed(e);

        if (view.isFloated()) {
            // The floated state is read again after delegating, so this branch runs only when the
            // frame has just floated.
            view.floatedFrame = view.getTopLevelFrame();
            if (view.floatedFrame != null)
                view.floatedFrame.addWindowStateListener(view.windowStateListener);
        }
        super.actionPerformed(e);
    }

    void refreshState() {
        putValue(Action.LONG_DESCRIPTION, view.getFloatTitle());
        putValue(Action.SHORT_DESCRIPTION, view.getFloatTitle());

        putValue(Action.NAME, view.isFloated() ? "Dock" : "Float");
    }
}
