/*
 * Replaces JIDE's com.jidesoft.grid.NestedTableHeader, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 * A table header that may show its columns under groups; here it has one row of cells.
 */
public class NestedTableHeader extends CellStyleTableHeader {

    private static final long serialVersionUID = 1L;

    public NestedTableHeader() {
    }

    public NestedTableHeader(TableColumnModel columnModel) {
        super(columnModel);
    }

    public NestedTableHeader(JTable table) {
        super(table);
    }

    /** The number of rows of header cells. */
    public int getRowCount() {
        // Always one row in this stub, unlike JIDE, whose nested header adds a row for each level
        // of column groups.
        return 1;
    }
}
