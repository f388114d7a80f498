/*
 * Replaces JIDE's com.jidesoft.grid.ColumnDraggableSupport, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

/**
 * Says which columns the user may drag to another place (see {@link CellStyleTableHeader}); the
 * table's model, a model under it, or a component around the table may say it.
 */
public interface ColumnDraggableSupport {

    boolean isColumnDraggable(int columnIndex);
}
