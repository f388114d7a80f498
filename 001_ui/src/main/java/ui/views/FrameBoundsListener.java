/*
 * Forwards the view's own component events back to it, since init2 adds this listener to the view
 * itself. Hide and show call onHide and onShow. A move saves the floating bounds, and a resize
 * saves them and then calls onResize.
 */
package ui.views;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Tracks floating window bounds changes for persistence.
 */
class FrameBoundsListener implements ComponentListener {

    final ReportView view;

    FrameBoundsListener(ReportView view) {
        this.view = view;
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        // Every handler does nothing once cleanup has marked the view disposed.
        if (!view.isDead()) {
            view.onHide();
        }
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        if (!view.isDead()) {
            // saveFloatingBounds stores the bounds only while the view sits in a
            // FrameFloatingContainer.
            view.saveFloatingBounds();
        }
    }

    @Override
    public void componentResized(ComponentEvent e) {
        if (!view.isDead()) {
            view.saveFloatingBounds();
            view.onResize();
        }
    }

    @Override
    public void componentShown(ComponentEvent e) {
        if (!view.isDead()) {
            view.onShow();
        }
    }
}
