/*
 * Follows a floated frame's window: when the window's maximized state changes, the frame's
 * maximized flag follows it, and every wrapper action refreshes.
 */
package ui.views;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.beans.PropertyVetoException;

class WindowStateHandler implements WindowStateListener {

    final ViewFrame view;

    WindowStateHandler(ViewFrame view) {
        this.view = view;
    }

    public void windowStateChanged(WindowEvent e) {
        Frame f = e.getSource() instanceof Frame ? (Frame) e.getSource() : null;
        if (f == null)
            return;

        // Both maximize bits must be set to count as maximized; a change that leaves this
        // unchanged, such as iconifying, skips the flag but still refreshes.
        boolean oldmaximized = (e.getOldState() & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH;
        boolean newmaximized = (e.getNewState() & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH;
        if (oldmaximized != newmaximized) {
            try {
                view.setMaximized(newmaximized);
            } catch (PropertyVetoException ex) {

            }
        }

        for (ViewFrameAction action : view.actions) {
            action.refreshState();
        }

    }

}
