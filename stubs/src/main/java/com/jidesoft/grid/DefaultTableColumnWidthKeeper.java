/*
 * Replaces JIDE's com.jidesoft.grid.DefaultTableColumnWidthKeeper, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Keeps the preferred widths of the columns by their model index.
 */
public class DefaultTableColumnWidthKeeper implements TableColumnWidthKeeper {

    @Override
    public Object saveTableColumnWidth(JTable table) {
        Map<Integer, Integer> widths = new HashMap<>();
        TableColumnModel columns = table.getColumnModel();
        for (int i = 0; i < columns.getColumnCount(); i++) {
            TableColumn column = columns.getColumn(i);
            widths.put(column.getModelIndex(), column.getPreferredWidth());
        }
        return widths;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void restoreTableColumnWidth(JTable table, Object saved) {
        if (!(saved instanceof Map)) {
            return;
        }
        Map<Integer, Integer> widths = (Map<Integer, Integer>) saved;
        TableColumnModel columns = table.getColumnModel();
        for (int i = 0; i < columns.getColumnCount(); i++) {
            TableColumn column = columns.getColumn(i);
            Integer width = widths.get(column.getModelIndex());
            if (width != null) {
                column.setPreferredWidth(width);
                column.setWidth(width);
            }
        }
    }
}
