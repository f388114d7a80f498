package ui.actions3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A {@link MouseAdapter} installed on {@link CategoryMenu} to forward the events to all registered listeners.
 * 
 */
class MenuHoverForwarder extends MouseAdapter {

    final CategoryMenu owner;

    MenuHoverForwarder(CategoryMenu owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Iterates the static list shared by all CategoryMenu instances; listeners must not change
        // it from within these callbacks.
        for (MouseAdapter l : CategoryMenu.hoverListeners) {
            l.mouseEntered(e);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        for (MouseAdapter l : CategoryMenu.hoverListeners) {
            l.mouseExited(e);
        }
    }

}
