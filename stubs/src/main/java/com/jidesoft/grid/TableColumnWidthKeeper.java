/*
 * Replaces JIDE's com.jidesoft.grid.TableColumnWidthKeeper, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import javax.swing.JTable;

/**
 * Saves the widths of a table's columns, to put them back after the columns are made again.
 */
public interface TableColumnWidthKeeper {

    Object saveTableColumnWidth(JTable table);

    void restoreTableColumnWidth(JTable table, Object saved);
}
