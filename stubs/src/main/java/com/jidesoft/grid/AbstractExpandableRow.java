/*
 * Replaces JIDE's com.jidesoft.grid.AbstractExpandableRow, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

/**
 * Base of the rows of a tree table: an expandable node whose cells tell the tree table model when
 * they change.
 */
public abstract class AbstractExpandableRow extends AbstractExpandable implements ExpandableRow {

    @Override
    public void setValueAt(Object value, int columnIndex) {
        notifyCellUpdated(value, columnIndex);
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

    /** The tree table model that shows this row, or null while it is in none. */
    @SuppressWarnings("rawtypes")
    public TreeTableModel getTreeTableModel() {
        return findTreeTableModel();
    }

    /** Tells the tree table model that shows this row that a cell of it changed. */
    public void notifyCellUpdated(Object value, int columnIndex) {
        TreeTableModel<?> model = getTreeTableModel();
        if (model != null) {
            int row = model.getRowIndex(this);
            if (row >= 0) {
                model.fireTableCellUpdated(row, columnIndex);
            }
        }
    }

    /** Tells the tree table model that shows this row that the cell in that column changed. */
    public void cellUpdated(int columnIndex) {
        notifyCellUpdated(getValueAt(columnIndex), columnIndex);
    }

    /** Tells the tree table model that shows this row that the whole row changed. */
    public void notifyRowUpdated() {
        TreeTableModel<?> model = getTreeTableModel();
        if (model != null) {
            int row = model.getRowIndex(this);
            if (row >= 0) {
                model.fireTableRowsUpdated(row, row);
            }
        }
    }
}
