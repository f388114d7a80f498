/*
 * Replaces JIDE's com.jidesoft.grid.AbstractRow, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

/**
 * Base of the rows that hold no children.
 */
public abstract class AbstractRow extends AbstractNode implements Row {

    @Override
    public void setValueAt(Object value, int columnIndex) {
    }

    @Override
    public boolean isCellEditable(int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getCellClassAt(int columnIndex) {
        return null;
    }

    @Override
    public ConverterContext getConverterContextAt(int columnIndex) {
        return null;
    }

    @Override
    public EditorContext getEditorContextAt(int columnIndex) {
        return null;
    }
}
