/*
 * Replaces JIDE's com.jidesoft.pane.event.CollapsiblePaneAdapter, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.pane.event;

public class CollapsiblePaneAdapter implements CollapsiblePaneListener {
}
