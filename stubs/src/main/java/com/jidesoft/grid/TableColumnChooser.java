/*
 * Replaces JIDE's com.jidesoft.grid.TableColumnChooser, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Hides and shows the columns of a table. A hidden column is taken out of the column model and
 * kept, by its model index, to be put back when shown; making the columns again from the model
 * shows them all.
 */
public class TableColumnChooser {

    private static final String HIDDEN_COLUMNS = "TableColumnChooser.hiddenColumns";

    private TableColumnChooser() {
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, TableColumn> getHidden(JTable table) {
        Object hidden = table.getClientProperty(HIDDEN_COLUMNS);
        if (!(hidden instanceof Map)) {
            hidden = new LinkedHashMap<Integer, TableColumn>();
            table.putClientProperty(HIDDEN_COLUMNS, hidden);
        }
        Map<Integer, TableColumn> map = (Map<Integer, TableColumn>) hidden;
        // a column shown again by other means (the columns made again) is no longer hidden
        map.keySet().removeIf(index -> getColumnIndex(table.getColumnModel(), index) >= 0);
        return map;
    }

    /** The view index of the column of the model index, or -1 if it is hidden. */
    public static int getColumnIndex(TableColumnModel columnModel, int modelIndex) {
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            if (columnModel.getColumn(i).getModelIndex() == modelIndex) {
                return i;
            }
        }
        return -1;
    }

    /** The model index of the column. */
    public static int getColumnIndex(TableColumnModel columnModel, TableColumn column) {
        return column == null ? -1 : column.getModelIndex();
    }

    /** The table that shows the column of the model index: the table itself here. */
    public static JTable getActualTable(JTable table, int modelIndex) {
        return table;
    }

    public static boolean isVisibleColumn(JTable table, int modelIndex) {
        return getColumnIndex(table.getColumnModel(), modelIndex) >= 0;
    }

    /** Hides the column of the model index. */
    public static void hideColumn(JTable table, int modelIndex) {
        TableColumnModel columnModel = table.getColumnModel();
        int viewIndex = getColumnIndex(columnModel, modelIndex);
        if (viewIndex >= 0) {
            Map<Integer, TableColumn> hidden = getHidden(table);
            TableColumn column = columnModel.getColumn(viewIndex);
            columnModel.removeColumn(column);
            hidden.put(modelIndex, column);
        }
    }

    /** Hides the columns of the model indexes. */
    public static void hideColumns(JTable table, int[] modelIndexes) {
        if (modelIndexes != null) {
            for (int index : modelIndexes) {
                hideColumn(table, index);
            }
        }
    }

    /** Hides the columns of the model indexes (Integers) or identifiers. */
    public static void hideColumns(JTable table, Object[] columns) {
        if (columns != null) {
            for (Object column : columns) {
                int index = toModelIndex(table, column);
                if (index >= 0) {
                    hideColumn(table, index);
                }
            }
        }
    }

    /** Shows the column of the model index at the view index (at the end when -1). */
    public static void showColumn(JTable table, int modelIndex, int viewIndex) {
        TableColumnModel columnModel = table.getColumnModel();
        if (getColumnIndex(columnModel, modelIndex) >= 0 || modelIndex < 0
                || modelIndex >= table.getModel().getColumnCount()) {
            return;
        }
        TableColumn column = getHidden(table).remove(modelIndex);
        if (column == null) {
            column = new TableColumn(modelIndex);
            column.setHeaderValue(table.getModel().getColumnName(modelIndex));
        }
        columnModel.addColumn(column);
        int last = columnModel.getColumnCount() - 1;
        int to = viewIndex < 0 || viewIndex > last ? naturalPosition(columnModel, modelIndex) : viewIndex;
        if (to != last) {
            columnModel.moveColumn(last, to);
        }
    }

    /** Shows the column of the model index (Integer) or identifier at a view index, with a width if positive. */
    public static void showColumn(JTable table, Object column, int viewIndex, int width) {
        int modelIndex = toModelIndex(table, column);
        if (modelIndex < 0) {
            return;
        }
        showColumn(table, modelIndex, viewIndex);
        int index = getColumnIndex(table.getColumnModel(), modelIndex);
        if (width > 0 && index >= 0) {
            table.getColumnModel().getColumn(index).setPreferredWidth(width);
        }
    }

    /** Shows the columns of the model indexes. */
    public static void showColumns(JTable table, int[] modelIndexes) {
        if (modelIndexes != null) {
            for (int index : modelIndexes) {
                showColumn(table, index, -1);
            }
        }
    }

    public static void showColumns(JTable table, Object[] columns) {
        if (columns != null) {
            for (Object column : columns) {
                showColumn(table, column, -1, -1);
            }
        }
    }

    /** Shows every column of the model. */
    public static void showAllColumns(JTable table) {
        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
            showColumn(table, i, -1);
        }
    }

    /** The model indexes of the hidden columns. */
    public static int[] getAllHiddenColumns(JTable table) {
        List<Integer> hidden = new ArrayList<>();
        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
            if (!isVisibleColumn(table, i)) {
                hidden.add(i);
            }
        }
        return hidden.stream().mapToInt(Integer::intValue).toArray();
    }

    /** The model indexes of the shown columns, in view order. */
    public static Set<Integer> getVisibleColumns(JTable table) {
        Set<Integer> visible = new LinkedHashSet<>();
        TableColumnModel columnModel = table.getColumnModel();
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            visible.add(columnModel.getColumn(i).getModelIndex());
        }
        return visible;
    }

    private static int toModelIndex(JTable table, Object column) {
        if (column instanceof Number) {
            return ((Number) column).intValue();
        }
        if (column == null) {
            return -1;
        }
        javax.swing.table.TableModel model = table.getModel();
        javax.swing.table.TableModel actual = TableModelWrapperUtils.getActualTableModel(model, ColumnIdentifierTableModel.class);
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (actual instanceof ColumnIdentifierTableModel
                    && column.equals(((ColumnIdentifierTableModel) actual).getColumnIdentifier(i))) {
                return i;
            }
            if (column.toString().equals(model.getColumnName(i))) {
                return i;
            }
        }
        for (TableColumn hidden : getHidden(table).values()) {
            if (column.equals(hidden.getIdentifier())) {
                return hidden.getModelIndex();
            }
        }
        TableColumnModel columnModel = table.getColumnModel();
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            if (column.equals(columnModel.getColumn(i).getIdentifier())) {
                return columnModel.getColumn(i).getModelIndex();
            }
        }
        return -1;
    }

    /** The view index that keeps the columns in model order around the column. */
    private static int naturalPosition(TableColumnModel columnModel, int modelIndex) {
        int position = 0;
        for (int i = 0; i < columnModel.getColumnCount() - 1; i++) {
            if (columnModel.getColumn(i).getModelIndex() < modelIndex) {
                position = i + 1;
            }
        }
        return position;
    }
}
