/*
 * Replaces JIDE's com.jidesoft.docking.FrameFloatingContainer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.docking;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * A floating container that is a frame of its own; closing it tells its manager, which hides the
 * frames in it.
 */
public class FrameFloatingContainer extends JFrame implements FloatingContainer {

    private static final long serialVersionUID = 1L;

    private final DockingManager _dockingManager;
    private final FloatingContainerManager _floatingContainerManager;

    public FrameFloatingContainer(DockingManager dockingManager, FloatingContainerManager floatingContainerManager) {
        _dockingManager = dockingManager;
        _floatingContainerManager = floatingContainerManager;
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                if (_floatingContainerManager != null) {
                    _floatingContainerManager.floatingContainerClosing(FrameFloatingContainer.this);
                }
            }
        });
    }

    @Override
    public DockingManager getDockingManager() {
        return _dockingManager;
    }

    public FloatingContainerManager getFloatingContainerManager() {
        return _floatingContainerManager;
    }
}
