/*
 * Mouse listener that every MenuItem installs. Enter and exit events go to each listener in the
 * static MenuItem.hoverListeners. When cursorOnPress is set, a press swaps in the busy cursor and
 * saves the old one for MenuItemActionListener to restore after the action.
 */
package ui.actions3;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

/**
 * A {@link MouseAdapter} installed on {@link MenuItem} to apply special effects.
 * 
 */
class MenuItemMouseAdapter extends MouseAdapter {

    final MenuItem owner;

    MenuItemMouseAdapter(MenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        for (MouseAdapter l : MenuItem.hoverListeners) {
            l.mouseEntered(e);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        for (MouseAdapter l : MenuItem.hoverListeners) {
            l.mouseExited(e);
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (owner.cursorOnPress) {
            final Cursor currentCursor = owner.getCursor();
            // Skipping when the cursor is already busy keeps a second press from saving the busy
            // cursor as the one to restore.
            if (currentCursor != SwingUtils.BUSY_CURSOR) {
                owner.savedCursor = currentCursor;
                owner.setCursor(SwingUtils.BUSY_CURSOR);
            }
        }
    }

}
