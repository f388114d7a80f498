/*
 * Routes a docking frame's activation and deactivation to the view's onActivate and onDeactivate,
 * and passes each dock event unchanged to onFrameEvent.
 */
package ui.views;

import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;

class FrameDockListener extends DockableFrameAdapter {
    final ReportView owner;

    FrameDockListener(ReportView view) {
        this.owner = view;
    }

    public void dockableFrameActivated(DockableFrameEvent event) {
        this.owner.onActivate();
    }

    public void dockableFrameDeactivated(DockableFrameEvent event) {
        this.owner.onDeactivate();
    }

    public void dockableFrameDocked(DockableFrameEvent event) {
        this.owner.onFrameEvent(event);
    }
}
