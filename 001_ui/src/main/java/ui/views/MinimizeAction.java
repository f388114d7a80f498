/*
 * Minimize button for a floated frame: it iconifies or restores the floating window itself and
 * does nothing while the frame is docked. Its refresh keeps the action among the frame's
 * additional title bar buttons only while the frame floats and disables autohide meanwhile. Once
 * the frame docks again, the button is removed and autohide is enabled.
 */
package ui.views;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;

class MinimizeAction extends ViewFrameAction {

    final Icon icon;

    MinimizeAction(ViewFrame view, Icon icon) {
        // the base constructor sets view before it calls refreshState(); the icon is shown once
        // it is set
        super(view);
        this.icon = icon;
        // This second refresh also reruns the floated and docked button logic; the membership
        // check keeps the action from being added twice.
        refreshState();
    }

    public void actionPerformed(ActionEvent e) {

        if (view.isFloated()) {
            Frame f = view.getTopLevelFrame();
            if (f != null) {
                // toggle
                int extendedState = f.getExtendedState();
                // True when the ICONIFIED bit is set; both branches keep every other bit, so a
                // maximized window stays maximized after restore.
                boolean state = Frame.ICONIFIED == (extendedState & Frame.ICONIFIED);
                if (state) {
                    f.setExtendedState(extendedState &= ~Frame.ICONIFIED);
                } else {
                    f.setExtendedState(extendedState |= Frame.ICONIFIED);
                }
            }
        }
        super.actionPerformed(e);
    }

    void refreshState() {

        putValue(Action.SMALL_ICON, icon);
        putValue(Action.LONG_DESCRIPTION, view.getMinimizeTitle());
        putValue(Action.SHORT_DESCRIPTION, view.getMinimizeTitle());
        putValue(Action.NAME, "Minimize");

        // add action to additionalButtons
        if (view.isFloated()) {
            // Every action run refreshes all actions, so the check keeps repeated refreshes from
            // adding the button again.
            if (!isAdditionalButton())
                view.addAdditionalButtonActions(this);
            // if Float mode, cannot autohide
            view.getAutohideAction().setEnabled(false);
        } else {
            // Autohide is enabled again only when the button was present, so a frame that never
            // floated keeps its autohide enabled state as it was.
            if (isAdditionalButton()) {
                view.removeAdditionalButtonActions(this);
                // if Dock mode, enable autohide action
                Action action = view.getAutohideAction();
                action.setEnabled(true);
            }
        }
    }

    /**
     * Uses equals on the frame's current additional button actions, which for an AbstractAction
     * means the same object.
     */
    private boolean isAdditionalButton() {
        for (Action action : view.getAdditionalButtonActions()) {
            if (this.equals(action)) {
                return true;
            }
        }
        return false;
    }
}
