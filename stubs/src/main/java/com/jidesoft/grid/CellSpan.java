/*
 * Replaces JIDE's com.jidesoft.grid.CellSpan, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

/**
 * A block of cells shown as one: its top left cell and how many rows and columns it covers.
 */
public class CellSpan {

    private int _row;
    private int _column;
    private int _rowSpan;
    private int _columnSpan;

    public CellSpan(int row, int column, int rowSpan, int columnSpan) {
        _row = row;
        _column = column;
        _rowSpan = rowSpan;
        _columnSpan = columnSpan;
    }

    public int getRow() {
        return _row;
    }

    public void setRow(int row) {
        _row = row;
    }

    public int getColumn() {
        return _column;
    }

    public void setColumn(int column) {
        _column = column;
    }

    public int getRowSpan() {
        return _rowSpan;
    }

    public void setRowSpan(int rowSpan) {
        _rowSpan = rowSpan;
    }

    public int getColumnSpan() {
        return _columnSpan;
    }

    public void setColumnSpan(int columnSpan) {
        _columnSpan = columnSpan;
    }

    /** Whether the span covers the cell. */
    public boolean contains(int row, int column) {
        return row >= _row && row < _row + _rowSpan && column >= _column && column < _column + _columnSpan;
    }

    @Override
    public String toString() {
        return "CellSpan[" + _row + "," + _column + " " + _rowSpan + "x" + _columnSpan + "]";
    }
}
