/*
 * Wraps the frame's maximize toggle. It first commits any pending edit and records a maximize or
 * restore script line. A docked frame is then activated and handed to the wrapped action. A
 * floated frame is instead maximized or restored by setting the extended state of its own window,
 * and its maximized flag is set to match. Either way, every action of the frame then refreshes its
 * text and icon, and a floated frame with no top-level Frame is only refreshed.
 */
package ui.views;

import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;

class MaximizeAction extends ViewFrameAction {

    final Action wrappedAction;

    MaximizeAction(ViewFrame view, Action wrapped) {
        // the base constructor sets view before it calls refreshState()
        super(view);
        wrappedAction = wrapped;
    }

    public void actionPerformed(ActionEvent e) {

        ActionRunner.commitFocusedEdit();
        String frameScript = view.isMaximized() ? RobotScriptWriter.unMaximizeFrame2(view) : RobotScriptWriter.maximizeFrame2(view);
        if (StringUtils2.isValid(frameScript)) {
            SwingUtilities.invokeLater(() -> {
                ActionRunner.logBuilder(RobotScriptWriter.buildLine(frameScript, null));
            });
        }

        if (view.isFloated()) {
            Frame f = view.getTopLevelFrame();
            if (f != null) {
                int extendedState = f.getExtendedState();
                // Both maximize bits must be set. A window maximized in one direction only counts
                // as not maximized and is then maximized fully.
                boolean isMaximized = (extendedState & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH;

                if (isMaximized) {
                    // Clears both maximize bits and keeps the others, such as ICONIFIED.
                    f.setExtendedState(extendedState &= ~Frame.MAXIMIZED_BOTH);
                } else {
                    // maximized bounds are the usable area of the screen the frame is on,
                    // relative to that screen's origin
                    GraphicsDevice gd_target = SwingUtils.getScreenDevice(f.getBounds());
                    GraphicsConfiguration configuration = gd_target.getDefaultConfiguration();

                    Rectangle r1 = configuration.getBounds();
                    Rectangle usableBounds = SwingUtils.getUsableBounds(gd_target);

                    // For example, a screen at (1920,0) whose usable area starts at (1920,40) with
                    // size 1920x1000 gives maximized bounds (0,40,1920,1000).
                    int taskBarHeight = usableBounds.y - r1.y;
                    int taskBarWidth = usableBounds.x - r1.x;
                    Rectangle r = new Rectangle(taskBarWidth, taskBarHeight, usableBounds.width, usableBounds.height);

                    f.setMaximizedBounds(r);

                    f.setExtendedState(extendedState | Frame.MAXIMIZED_BOTH);
                }
                try {
                    // The flag is set to the opposite of the state read before the window changed;
                    // a veto is caught here and not passed on.
                    view.setMaximized(!isMaximized);
                } catch (PropertyVetoException ex) {
                }
            }

        } else {
            view.getDockingManager().activateFrame(view.getKey());
            wrappedAction.actionPerformed(e);
        }
        super.actionPerformed(e);
    }

    void refreshState() {
        // The state is read once so the name and icon chosen below agree.
        boolean isMaximized = view.isMaximized();
        putValue(Action.LONG_DESCRIPTION, view.getMaximizeTitle());
        putValue(Action.SHORT_DESCRIPTION, view.getMaximizeTitle());
        putValue(Action.NAME, isMaximized ? "Restore" : "Maximize");
        putValue(Action.SMALL_ICON, isMaximized ?
                LookAndFeelManager.restoreIcon :
                LookAndFeelManager.maximizeIcon);
    }

}
