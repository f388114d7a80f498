/*
 * Replaces JIDE's com.jidesoft.pane.event.CollapsiblePaneEvent, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.pane.event;

import java.awt.AWTEvent;

/**
 * Tells that a collapsible pane is expanding, expanded, collapsing or collapsed.
 */
public class CollapsiblePaneEvent extends AWTEvent {

    private static final long serialVersionUID = 1L;

    public static final int COLLAPSIBLE_PANE_FIRST = AWTEvent.RESERVED_ID_MAX + 5300;
    public static final int COLLAPSIBLE_PANE_EXPANDING = COLLAPSIBLE_PANE_FIRST;
    public static final int COLLAPSIBLE_PANE_EXPANDED = COLLAPSIBLE_PANE_FIRST + 1;
    public static final int COLLAPSIBLE_PANE_COLLAPSING = COLLAPSIBLE_PANE_FIRST + 2;
    public static final int COLLAPSIBLE_PANE_COLLAPSED = COLLAPSIBLE_PANE_FIRST + 3;

    public CollapsiblePaneEvent(Object source, int id) {
        super(source, id);
    }
}
