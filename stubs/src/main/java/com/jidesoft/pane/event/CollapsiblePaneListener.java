/*
 * Replaces JIDE's com.jidesoft.pane.event.CollapsiblePaneListener, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.pane.event;

import java.util.EventListener;

/**
 * Hears a collapsible pane expand and collapse.
 */
public interface CollapsiblePaneListener extends EventListener {

    void paneExpanding(CollapsiblePaneEvent event);

    void paneExpanded(CollapsiblePaneEvent event);

    void paneCollapsing(CollapsiblePaneEvent event);

    void paneCollapsed(CollapsiblePaneEvent event);
}
