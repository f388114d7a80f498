/*
 * Listens to the owner's dockable frame and refreshes the owner's container state after the frame
 * is autohidden and after it is docked. Other frame events fall to the adapter's empty methods.
 */
package ui.views.scratchpad;

import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;

// refreshes the container state when the frame is autohidden or docked
class AutoHideFrameListener extends DockableFrameAdapter {
    final AutoHideFrame owner;

    AutoHideFrameListener(AutoHideFrame autoHideFrame) {
        this.owner = autoHideFrame;
    }

    public void dockableFrameAutohidden(DockableFrameEvent e) {
        owner.getContainerState().refresh();
    }

    public void dockableFrameDocked(DockableFrameEvent e) {
        owner.getContainerState().refresh();
    }
}
