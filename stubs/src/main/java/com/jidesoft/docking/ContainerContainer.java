/*
 * Replaces JIDE's com.jidesoft.docking.ContainerContainer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.docking;

import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideSplitPaneDivider;

/**
 * A split pane of the docking layout: it holds frame containers, the workspace, or other such
 * split panes, side by side, with a divider between each two.
 */
public class ContainerContainer extends JideSplitPane {

    private static final long serialVersionUID = 1L;

    private final DockingManager _dockingManager;

    public ContainerContainer(DockingManager dockingManager) {
        this(dockingManager, HORIZONTAL_SPLIT);
    }

    public ContainerContainer(DockingManager dockingManager, int orientation) {
        super(orientation);
        _dockingManager = dockingManager;
        setContinuousLayout(true);
    }

    public DockingManager getDockingManager() {
        return _dockingManager;
    }

    @Override
    protected JideSplitPaneDivider createSplitPaneDivider() {
        return new ContainerContainerDivider(this);
    }
}
