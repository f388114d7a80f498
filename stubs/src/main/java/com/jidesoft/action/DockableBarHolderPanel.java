/*
 * Replaces JIDE's com.jidesoft.action.DockableBarHolderPanel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.action;

import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

/**
 * A panel that holds a window's command bars around its main container (see
 * {@link DockableBarManager}).
 */
public class DockableBarHolderPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final DockableBarManager _dockableBarManager;

    public DockableBarHolderPanel(RootPaneContainer container) {
        _dockableBarManager = createDockableBarManager(container);
    }

    protected DockableBarManager createDockableBarManager(RootPaneContainer container) {
        return new DefaultDockableBarManager(container, this);
    }

    public DockableBarManager getDockableBarManager() {
        return _dockableBarManager;
    }
}
