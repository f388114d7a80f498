/*
 * Replaces JIDE's com.jidesoft.grid.CategorizedTable, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table some of whose rows are categories; they and the cells that cannot be edited show in the
 * disabled foreground.
 */
public class CategorizedTable extends CellSpanTable {

    private Color _disabledForeground;

    public CategorizedTable() {
    }

    public CategorizedTable(TableModel model) {
        super(model);
    }

    public CategorizedTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    public CategorizedTable(int rows, int columns) {
        super(rows, columns);
    }

    public CategorizedTable(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
    }

    public Color getDisabledForeground() {
        if (_disabledForeground != null) {
            return _disabledForeground;
        }
        Color color = UIManager.getColor("Label.disabledForeground");
        return color != null ? color : Color.GRAY;
    }

    public void setDisabledForeground(Color disabledForeground) {
        _disabledForeground = disabledForeground;
        repaint();
    }
}
