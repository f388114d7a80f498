/*
 * Replaces JIDE's com.jidesoft.plaf.DockableFrameUI, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * The look of a dockable frame: a panel whose title pane is the component given.
 */
public class DockableFrameUI extends BasicPanelUI {

    private final JComponent _titlePane;

    public DockableFrameUI(JComponent titlePane) {
        _titlePane = titlePane;
    }

    /** The title bar of the frame. */
    public JComponent getTitlePane() {
        return _titlePane;
    }
}
