package ui.views;

import java.awt.Cursor;
import java.awt.Window;

import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * Shows the wait cursor over every window of the program while it is busy, and the default
 * cursor again when it is done.
 */
public final class BusyCursor {

    private BusyCursor() {
    }

    public static void setBusy(final boolean busy) {
        // Swing is used on the event thread only; from any other thread the call is posted and
        // returns at once, so the cursor changes later.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    setBusy(busy);
                }
            });
            return;
        }
        Cursor cursor = busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor();
        for (Window window : Window.getWindows()) {
            // Disposed or never shown windows are skipped.
            if (!window.isDisplayable()) {
                continue;
            }
            // The glass pane takes the cursor over the whole content; it is shown only while busy.
            if (window instanceof RootPaneContainer) {
                java.awt.Component glassPane = ((RootPaneContainer) window).getGlassPane();
                glassPane.setCursor(cursor);
                glassPane.setVisible(busy);
            }
            // The window's own cursor too, for windows without a root pane.
            window.setCursor(cursor);
        }
    }
}
