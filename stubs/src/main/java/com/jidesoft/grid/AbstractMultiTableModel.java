/*
 * Replaces JIDE's com.jidesoft.grid.AbstractMultiTableModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import javax.swing.table.AbstractTableModel;

/**
 * Base of the multi table models: every column is a regular one unless a subclass says so.
 */
public abstract class AbstractMultiTableModel extends AbstractTableModel implements MultiTableModel {

    private static final long serialVersionUID = 1L;

    @Override
    public int getColumnType(int columnIndex) {
        return REGULAR_COLUMN;
    }

    @Override
    public int getTableIndex(int rowIndex) {
        return 0;
    }
}
