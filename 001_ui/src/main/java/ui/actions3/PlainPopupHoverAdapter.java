package ui.actions3;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Installed on a component of a PopupMenu: the mouse entering or leaving it is told to the listeners
 * that all menus share (the status bar help of the main menu), as for the items of a menu.
 */
class PlainPopupHoverAdapter extends MouseAdapter {
    final PopupMenu owner;
    final Component source;

    PlainPopupHoverAdapter(PopupMenu owner, Component source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // The event is forwarded as received to every shared listener, in the order they were
        // added.
        for (MouseAdapter listener : ResourceMenu.sharedMouseListeners) {
            listener.mouseEntered(e);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // Exit is forwarded as well as entry, so the shared listeners can pair the two as they do
        // for menu items.
        for (MouseAdapter listener : ResourceMenu.sharedMouseListeners) {
            listener.mouseExited(e);
        }
    }
}
