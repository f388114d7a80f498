package ui.utils.swing.button;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

/**
 * On press, when the wait cursor is enabled, saves the current cursor and shows the wait cursor
 * instead.
 */
class WaitCursorPressAdapter extends MouseAdapter {
    final ResourceButton button;

    WaitCursorPressAdapter(ResourceButton button) {
        this.button = button;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (button.waitCursorEnabled) {
            Cursor cursor = button.getCursor();
            // Skips the save if the wait cursor is already showing, so savedCursor never ends up
            // holding it.
            if (cursor != SwingUtils.WAIT_CURSOR) {
                button.savedCursor = cursor;
                button.setCursor(SwingUtils.WAIT_CURSOR);
            }
        }
    }
}
