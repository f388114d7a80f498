/*
 * Mouse listener that relays enter and exit events to each adapter in
 * ResourceRadioMenuItem.hoverListeners, in iteration order. Other mouse events keep MouseAdapter's
 * empty handlers.
 */
package ui.actions3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

class HoverForwarder extends MouseAdapter {

    final ResourceRadioMenuItem owner;

    HoverForwarder(ResourceRadioMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // The list is static, so every menu item forwards to the same adapters.
        for (Iterator i = ResourceRadioMenuItem.hoverListeners.iterator(); i
                .hasNext();) {
            MouseAdapter a = (MouseAdapter) i.next();
            a.mouseEntered(e);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        for (Iterator i = ResourceRadioMenuItem.hoverListeners.iterator(); i
                .hasNext();) {
            MouseAdapter a = (MouseAdapter) i.next();
            a.mouseExited(e);
        }
    }

}
