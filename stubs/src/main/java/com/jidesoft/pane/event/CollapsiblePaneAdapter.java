/*
 * Replaces JIDE's com.jidesoft.pane.event.CollapsiblePaneAdapter, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.pane.event;

/**
 * A collapsible pane listener that does nothing: subclasses override what they hear.
 */
public class CollapsiblePaneAdapter implements CollapsiblePaneListener {

    @Override
    public void paneExpanding(CollapsiblePaneEvent event) {
    }

    @Override
    public void paneExpanded(CollapsiblePaneEvent event) {
    }

    @Override
    public void paneCollapsing(CollapsiblePaneEvent event) {
    }

    @Override
    public void paneCollapsed(CollapsiblePaneEvent event) {
    }
}
