/*
 * Replaces JIDE's com.jidesoft.grid.ToolTipSupport, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

/**
 * A table model that gives the tool tip of each column's header.
 */
public interface ToolTipSupport {

    String getToolTipText(int columnIndex);
}
