/*
 * Replaces JIDE's com.jidesoft.grid.TableStyleProvider, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import javax.swing.JTable;

/**
 * Gives the style of each cell of a table.
 */
public interface TableStyleProvider {

    CellStyle getCellStyleAt(JTable table, int rowIndex, int columnIndex);
}
