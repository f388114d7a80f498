/*
 * Replaces JIDE's com.jidesoft.docking.AutoHideMouseListener, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.docking;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

/**
 * Listens to the button of an autohidden frame at the edge of the main window: a click shows the
 * frame above the layout, or takes it away when shown.
 */
public class AutoHideMouseListener extends MouseInputAdapter {

    private final DockingManager _dockingManager;
    private final DockableFrame _frame;
    private final int _position;

    public AutoHideMouseListener(DockingManager dockingManager, DockableFrame frame, int position) {
        _dockingManager = dockingManager;
        _frame = frame;
        _position = position;
    }

    public DockingManager getDockingManager() {
        return _dockingManager;
    }

    public DockableFrame getFrame() {
        return _frame;
    }

    /** The side (a DockContext side) of the button. */
    public int getPosition() {
        return _position;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (_dockingManager instanceof DefaultDockingManager) {
            ((DefaultDockingManager) _dockingManager).toggleAutohideShowing(_frame.getKey());
        }
    }
}
