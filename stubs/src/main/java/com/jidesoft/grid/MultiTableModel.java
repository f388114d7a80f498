/*
 * Replaces JIDE's com.jidesoft.grid.MultiTableModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

/**
 * A table model whose columns are of three kinds: shown in the row header table, the main table,
 * or the footer of a {@link TableScrollPane}.
 */
public interface MultiTableModel extends TableModel {

    int REGULAR_COLUMN = 0;
    int HEADER_COLUMN = 1;
    int FOOTER_COLUMN = 2;

    /** The kind of the column. */
    int getColumnType(int columnIndex);

    /** The table the row belongs to (0 for all rows here). */
    int getTableIndex(int rowIndex);
}
