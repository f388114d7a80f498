/*
 * Replaces JIDE's com.jidesoft.grid.TreeTableCellRenderer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * The renderer of a tree table's tree column: the actual renderer's component (or this label),
 * inside a {@link TreeExpandablePanel} that adds the row's indentation and expand icon.
 */
public class TreeTableCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    protected TreeExpandablePanel _cellRenderer;
    protected TableCellRenderer _actualCellRenderer;

    public TreeTableCellRenderer() {
    }

    public TreeTableCellRenderer(TableCellRenderer actualCellRenderer) {
        _actualCellRenderer = actualCellRenderer;
    }

    public TableCellRenderer getActualCellRenderer() {
        return _actualCellRenderer;
    }

    public void setActualCellRenderer(TableCellRenderer actualCellRenderer) {
        _actualCellRenderer = actualCellRenderer == this ? null : actualCellRenderer;
    }

    /** Makes the panel that wraps the actual renderer's component. */
    protected TreeExpandablePanel createTreeExpandablePanel(TreeTable treeTable) {
        return new TreeExpandablePanel(treeTable);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        Component actual = _actualCellRenderer != null
                ? _actualCellRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column)
                : super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!(table instanceof TreeTable)) {
            return actual;
        }
        TreeTable treeTable = (TreeTable) table;
        if (_cellRenderer == null) {
            _cellRenderer = createTreeExpandablePanel(treeTable);
        }
        _cellRenderer.setTableCellRendererComponent(table, treeTable.getRowAt(row), actual, isSelected, hasFocus, row,
                column);
        return _cellRenderer;
    }
}
