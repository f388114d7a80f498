package ui.actions3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A {@link MouseAdapter} installed on {@link ResourceMenu} to forward the events to all registered listeners.
 * 
 */
class PopupHoverForwarder extends MouseAdapter {

    final ResourceMenu owner;

    PopupHoverForwarder(ResourceMenu owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // The list is static and shared by all ResourceMenu instances; listeners must not change
        // it from inside a callback.
        for (MouseAdapter l : ResourceMenu.sharedMouseListeners) {
            l.mouseEntered(e);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        for (MouseAdapter l : ResourceMenu.sharedMouseListeners) {
            l.mouseExited(e);
        }
    }

}
