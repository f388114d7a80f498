/*
 * Replaces JIDE's com.jidesoft.docking.event.DockableFrameAdapter, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.docking.event;

/**
 * A dockable frame listener that does nothing: subclasses override what they hear.
 */
public class DockableFrameAdapter implements DockableFrameListener {

    @Override
    public void dockableFrameAdded(DockableFrameEvent event) {
    }

    @Override
    public void dockableFrameRemoved(DockableFrameEvent event) {
    }

    @Override
    public void dockableFrameShown(DockableFrameEvent event) {
    }

    @Override
    public void dockableFrameHidden(DockableFrameEvent event) {
    }

    @Override
    public void dockableFrameDocked(DockableFrameEvent event) {
    }

    @Override
    public void dockableFrameFloating(DockableFrameEvent event) {
    }

    @Override
    public void dockableFrameAutohidden(DockableFrameEvent event) {
    }

    @Override
    public void dockableFrameAutohideShowing(DockableFrameEvent event) {
    }

    @Override
    public void dockableFrameActivated(DockableFrameEvent event) {
    }

    @Override
    public void dockableFrameDeactivated(DockableFrameEvent event) {
    }

    @Override
    public void dockableFrameMaximized(DockableFrameEvent event) {
    }

    @Override
    public void dockableFrameRestored(DockableFrameEvent event) {
    }
}
