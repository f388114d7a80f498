/*
 * Passes each activation of a docking frame to the owning container's frame listener, so
 * activating any frame in the container notifies that listener.
 */
package ui.views;

import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;

class DockFrameActivationListener extends DockableFrameAdapter {
    final FrameTabContainer owner;

    DockFrameActivationListener(FrameTabContainer host) {
        this.owner = host;
    }

    public void dockableFrameActivated(DockableFrameEvent event) {
        this.owner.frameListener.frameActivated();
    }
}
