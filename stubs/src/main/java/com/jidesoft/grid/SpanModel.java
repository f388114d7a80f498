/*
 * Replaces JIDE's com.jidesoft.grid.SpanModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

/**
 * A table model some of whose cells are shown as one (spans).
 */
public interface SpanModel {

    /** The span that covers the cell, or null. */
    CellSpan getCellSpanAt(int rowIndex, int columnIndex);

    boolean isCellSpanOn();
}
