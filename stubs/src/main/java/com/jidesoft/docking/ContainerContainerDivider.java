/*
 * Replaces JIDE's com.jidesoft.docking.ContainerContainerDivider, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.docking;

import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideSplitPaneDivider;

/**
 * The divider between two parts of a docking split pane; dragging it resizes them.
 */
public class ContainerContainerDivider extends JideSplitPaneDivider {

    private static final long serialVersionUID = 1L;

    public ContainerContainerDivider(JideSplitPane splitPane) {
        super(splitPane);
    }

    /**
     * The mouse handler of the divider (press, drag and release move it), open to the handlers
     * that the dividers of the docking frames make (the split pane's own is protected).
     */
    public class MouseHandler extends JideSplitPaneDivider.MouseHandler {

        public MouseHandler() {
            super();
        }
    }
}
