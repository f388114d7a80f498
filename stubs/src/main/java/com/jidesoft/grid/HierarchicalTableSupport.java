/*
 * Replaces JIDE's com.jidesoft.grid.HierarchicalTableSupport, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

/**
 * A table that draws lines from a parent row to its children.
 */
public interface HierarchicalTableSupport {

    /** The y, in a row of the height, where the horizontal line meets the row. */
    int getHorizontalLegPosition(int height);
}
