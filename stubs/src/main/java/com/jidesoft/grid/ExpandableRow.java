/*
 * Replaces JIDE's com.jidesoft.grid.ExpandableRow, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

/**
 * A row of a tree table: a row that holds child rows.
 */
public interface ExpandableRow extends Row, Expandable {
}
