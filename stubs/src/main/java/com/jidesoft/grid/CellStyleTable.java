/*
 * Replaces JIDE's com.jidesoft.grid.CellStyleTable, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table whose cells take the style that its {@link TableStyleProvider} gives them.
 */
public class CellStyleTable extends JideTable {

    private TableStyleProvider _tableStyleProvider;
    private boolean _cellStyleOn = true;

    public CellStyleTable() {
    }

    public CellStyleTable(TableModel model) {
        super(model);
    }

    public CellStyleTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    public CellStyleTable(int rows, int columns) {
        super(rows, columns);
    }

    public CellStyleTable(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
    }

    public TableStyleProvider getTableStyleProvider() {
        return _tableStyleProvider;
    }

    public void setTableStyleProvider(TableStyleProvider tableStyleProvider) {
        _tableStyleProvider = tableStyleProvider;
        repaint();
    }

    public boolean isCellStyleOn() {
        return _cellStyleOn;
    }

    public void setCellStyleOn(boolean cellStyleOn) {
        _cellStyleOn = cellStyleOn;
        repaint();
    }

    /** The style of the cell (view indexes), or null when it has none. */
    public CellStyle getCellStyleAt(int row, int column) {
        return _cellStyleOn && _tableStyleProvider != null ? _tableStyleProvider.getCellStyleAt(this, row, column) : null;
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component component = super.prepareRenderer(renderer, row, column);
        CellStyle style = getCellStyleAt(row, column);
        if (style != null) {
            style.applyTo(component, isCellSelected(row, column));
        }
        return component;
    }
}
