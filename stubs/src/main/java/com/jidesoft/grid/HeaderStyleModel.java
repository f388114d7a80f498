/*
 * Replaces JIDE's com.jidesoft.grid.HeaderStyleModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

/**
 * A table model that gives the style of its header cells (see {@link CellStyleTableHeader}).
 */
public interface HeaderStyleModel {

    CellStyle getHeaderStyleAt(int rowIndex, int columnIndex);

    boolean isHeaderStyleOn();
}
