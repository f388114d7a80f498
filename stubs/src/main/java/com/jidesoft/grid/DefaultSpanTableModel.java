/*
 * Replaces JIDE's com.jidesoft.grid.DefaultSpanTableModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * A table model of values set cell by cell (as DefaultTableModel), with the spans that are added.
 */
public class DefaultSpanTableModel extends DefaultTableModel implements SpanModel {

    private static final long serialVersionUID = 1L;

    private final List<CellSpan> _spans = new ArrayList<>();
    private boolean _cellSpanOn = true;

    public DefaultSpanTableModel() {
    }

    public DefaultSpanTableModel(int rowCount, int columnCount) {
        super(rowCount, columnCount);
    }

    public void addCellSpan(CellSpan span) {
        _spans.add(span);
        fireTableDataChanged();
    }

    public void removeCellSpan(CellSpan span) {
        if (_spans.remove(span)) {
            fireTableDataChanged();
        }
    }

    public void removeAllCellSpans() {
        _spans.clear();
        fireTableDataChanged();
    }

    public List<CellSpan> getCellSpans() {
        return new ArrayList<>(_spans);
    }

    @Override
    public CellSpan getCellSpanAt(int rowIndex, int columnIndex) {
        for (int i = _spans.size() - 1; i >= 0; i--) {
            if (_spans.get(i).contains(rowIndex, columnIndex)) {
                return _spans.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean isCellSpanOn() {
        return _cellSpanOn;
    }

    public void setCellSpanOn(boolean cellSpanOn) {
        _cellSpanOn = cellSpanOn;
        fireTableDataChanged();
    }
}
