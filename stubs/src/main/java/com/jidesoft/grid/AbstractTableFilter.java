/*
 * Replaces JIDE's com.jidesoft.grid.AbstractTableFilter, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.filter.AbstractFilter;

import javax.swing.table.TableModel;

/**
 * A filter of table cells: while it decides on a value, it knows the model, row and column that
 * the value comes from.
 */
public abstract class AbstractTableFilter<T> extends AbstractFilter<T> {

    private TableModel _tableModel;
    private int _rowIndex = -1;
    private int _columnIndex = -1;

    public AbstractTableFilter() {
    }

    public AbstractTableFilter(String name) {
        super(name);
    }

    public TableModel getTableModel() {
        return _tableModel;
    }

    public void setTableModel(TableModel tableModel) {
        _tableModel = tableModel;
    }

    public int getRowIndex() {
        return _rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        _rowIndex = rowIndex;
    }

    public int getColumnIndex() {
        return _columnIndex;
    }

    public void setColumnIndex(int columnIndex) {
        _columnIndex = columnIndex;
    }
}
