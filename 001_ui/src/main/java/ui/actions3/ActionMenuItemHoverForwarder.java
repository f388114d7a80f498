package ui.actions3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A {@link MouseAdapter} installed on every {@link ActionMenuItem} to forward enter and exit events
 * to the listeners shared by all of them.
 */
class ActionMenuItemHoverForwarder extends MouseAdapter {

    @Override
    public void mouseEntered(MouseEvent e) {
        // The shared list is iterated directly, so a listener must not add or remove shared
        // listeners from inside this callback.
        for (MouseAdapter l : ActionMenuItem.sharedMouseListeners) {
            l.mouseEntered(e);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        for (MouseAdapter l : ActionMenuItem.sharedMouseListeners) {
            l.mouseExited(e);
        }
    }

}
