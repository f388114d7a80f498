package ui.views;

import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockableFrame;

import javax.swing.event.MouseInputListener;

/**
 * Custom auto-hide event manager.
 */
class AutoHideEventManager extends DefaultDockingManager.InternalEventManager {

    /** Parent layout. */
    final DocumentLayout host;

    /**
     * Creates a new event manager for specified layout.
     *
     * @param host parent layout
     */
    AutoHideEventManager(DocumentLayout host) {
        // InternalEventManager is an inner class of DefaultDockingManager, so host serves as the
        // enclosing instance; the layout must therefore be a DefaultDockingManager.
        host.super();
        this.host = host;
    }

    /**
     * Creates mouse input listener for autohide tab button.
     *
     * @param frame target frame
     * @param position autohide position
     * @return mouse input listener
     */
    public MouseInputListener createAutoHideMouseInputListener(DockableFrame frame, int position) {
        // The same frame is passed both as the listener's frame context and as the target of
        // clicks.
        return new AutoHideMouseHandler(this, host, frame, position, frame);
    }
}
