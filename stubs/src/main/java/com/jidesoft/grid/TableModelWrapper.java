/*
 * Replaces JIDE's com.jidesoft.grid.TableModelWrapper, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

/**
 * A table model that shows another table model (the actual model), maybe with its rows in another
 * order or fewer of them.
 */
public interface TableModelWrapper extends TableModel {

    TableModel getActualModel();

    /** The row of the actual model shown at the row of this one (-1 if none). */
    default int getActualRowAt(int row) {
        return row;
    }

    /** The row of this model that shows the row of the actual model (-1 if it is not shown). */
    default int getVisualRowAt(int actualRow) {
        return actualRow;
    }

    default int getActualColumnAt(int column) {
        return column;
    }

    default int getVisualColumnAt(int actualColumn) {
        return actualColumn;
    }
}
