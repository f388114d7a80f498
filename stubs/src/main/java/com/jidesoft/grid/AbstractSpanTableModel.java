/*
 * Replaces JIDE's com.jidesoft.grid.AbstractSpanTableModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import javax.swing.table.AbstractTableModel;

/**
 * Base of the table models with spans: no cell is spanned unless a subclass says so.
 */
public abstract class AbstractSpanTableModel extends AbstractTableModel implements SpanModel {

    private static final long serialVersionUID = 1L;

    @Override
    public CellSpan getCellSpanAt(int rowIndex, int columnIndex) {
        return null;
    }

    @Override
    public boolean isCellSpanOn() {
        return true;
    }
}
