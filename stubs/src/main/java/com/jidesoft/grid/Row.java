/*
 * Replaces JIDE's com.jidesoft.grid.Row, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

/**
 * A row of a row-based table model: it answers the value of each of its cells.
 */
public interface Row extends Node {

    Object getValueAt(int columnIndex);

    /** The value of the row's cell in the column (as getValueAt). */
    default Object getCellValue(int columnIndex) {
        return getValueAt(columnIndex);
    }

    void setValueAt(Object value, int columnIndex);

    boolean isCellEditable(int columnIndex);

    Class<?> getCellClassAt(int columnIndex);

    ConverterContext getConverterContextAt(int columnIndex);

    EditorContext getEditorContextAt(int columnIndex);
}
