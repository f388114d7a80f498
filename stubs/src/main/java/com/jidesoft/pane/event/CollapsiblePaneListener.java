/*
 * Replaces JIDE's com.jidesoft.pane.event.CollapsiblePaneListener, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.pane.event;

public interface CollapsiblePaneListener extends java.util.EventListener {
}
