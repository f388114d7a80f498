/*
 * Replaces JIDE's com.jidesoft.plaf.CollapsiblePaneUI, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.plaf;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * The look of a collapsible pane: a panel whose title pane is the pane's own.
 */
public class CollapsiblePaneUI extends BasicPanelUI {

    private JComponent _pane;

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        _pane = c;
    }

    @Override
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        _pane = null;
    }

    /** The title bar of the pane. */
    public Component getTitlePane() {
        if (_pane == null) {
            return null;
        }
        Object titlePane = _pane.getClientProperty(TITLE_PANE_PROPERTY);
        return titlePane instanceof Component ? (Component) titlePane : null;
    }

    /** The client property under which a collapsible pane keeps its title pane. */
    public static final String TITLE_PANE_PROPERTY = "CollapsiblePane.titlePane";
}
