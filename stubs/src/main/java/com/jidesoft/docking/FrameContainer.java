/*
 * Replaces JIDE's com.jidesoft.docking.FrameContainer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.docking;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;

/**
 * The tabbed pane that holds the docked frames of one place: a tab for each frame, titled with
 * its tab title. Selecting a tab activates its frame.
 */
public class FrameContainer extends JideTabbedPane {

    private static final long serialVersionUID = 1L;

    private final DockingManager _dockingManager;

    public FrameContainer(DockingManager dockingManager) {
        super(BOTTOM);
        _dockingManager = dockingManager;
        setTabShape(SHAPE_BOX);
        addChangeListener(e -> {
            DockableFrame frame = getSelectedFrame();
            if (frame != null && frame.isShowing() && _dockingManager != null && !frame.isActive()
                    && _dockingManager instanceof DefaultDockingManager
                    && !((DefaultDockingManager) _dockingManager).isAdjusting()) {
                _dockingManager.activateFrame(frame.getKey());
            }
        });
    }

    public DockingManager getDockingManager() {
        return _dockingManager;
    }

    /** Adds a tab for the frame. */
    public void addFrame(DockableFrame frame, int index) {
        int at = index < 0 || index > getTabCount() ? getTabCount() : index;
        insertTab(frame.getTabTitle(), frame.getFrameIcon(), frame, frame.getToolTipText(), at);
    }

    public void removeFrame(DockableFrame frame) {
        remove(frame);
    }

    /** Shows the frame's current tab title and icon. */
    public void updateTab(DockableFrame frame) {
        int index = indexOfComponent(frame);
        if (index >= 0) {
            setTitleAt(index, frame.getTabTitle());
            setIconAt(index, frame.getFrameIcon());
        }
    }

    /** The frame of the tab (index). */
    public DockableFrame getFrame(int index) {
        Component component = index < 0 || index >= getTabCount() ? null : getComponentAt(index);
        return component instanceof DockableFrame ? (DockableFrame) component : null;
    }

    public DockableFrame getSelectedFrame() {
        Component component = getSelectedComponent();
        return component instanceof DockableFrame ? (DockableFrame) component : null;
    }
}
