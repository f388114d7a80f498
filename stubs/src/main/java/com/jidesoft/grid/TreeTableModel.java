/*
 * Replaces JIDE's com.jidesoft.grid.TreeTableModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A table model of rows that form a tree: the rows shown are the top rows and, under each expanded
 * row, its children. The top rows are the children of a hidden root.
 */
public abstract class TreeTableModel<T extends Row> extends AbstractTableModel
        implements IExpandableTreeTableModel<T>, ContextSensitiveTableModel {

    /** The hidden root: its children are the top rows. */
    public static class Root extends AbstractExpandableRow {

        private final TreeTableModel<?> _model;

        Root(TreeTableModel<?> model) {
            _model = model;
            super.setExpanded(true);
        }

        public TreeTableModel<?> getModel() {
            return _model;
        }

        @Override
        public Object getValueAt(int columnIndex) {
            return null;
        }

        @Override
        public String toString() {
            return "root";
        }
    }

    private List<T> _rows = new ArrayList<>();
    private boolean _adjusting;
    private final Root _root = new Root(this);

    public TreeTableModel() {
    }

    public TreeTableModel(List<? extends T> rows) {
        setOriginalRows(rows);
    }

    @Override
    public ExpandableRow getRoot() {
        return _root;
    }

    /** The top rows. */
    @SuppressWarnings("unchecked")
    public List<T> getOriginalRows() {
        List<?> children = _root.getChildren();
        return children == null ? new ArrayList<>() : (List<T>) children;
    }

    /** Replaces the top rows. */
    public void setOriginalRows(List<? extends T> rows) {
        _root.setChildren(rows == null ? new ArrayList<T>() : new ArrayList<T>(rows));
        refreshVisibleRows();
        fireTableDataChanged();
    }

    /** The rows shown, top to bottom. */
    public List<T> getRows() {
        return Collections.unmodifiableList(_rows);
    }

    /**
     * With all set, every row of the tree at any level, expanded or not, parents before their
     * children; otherwise the rows shown (getRows()).
     */
    public List<T> getRows(boolean all) {
        if (!all) {
            return getRows();
        }
        List<T> rows = new ArrayList<>();
        collect(_root, rows, true);
        return rows;
    }

    @Override
    public int getRowCount() {
        return _rows.size();
    }

    @Override
    public T getRowAt(int rowIndex) {
        return rowIndex < 0 || rowIndex >= _rows.size() ? null : _rows.get(rowIndex);
    }

    @Override
    public int getRowIndex(Object row) {
        return _rows.indexOf(row);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        T row = getRowAt(rowIndex);
        return row == null ? null : row.getValueAt(columnIndex);
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        T row = getRowAt(rowIndex);
        if (row != null) {
            row.setValueAt(value, columnIndex);
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        T row = getRowAt(rowIndex);
        return row != null && row.isCellEditable(columnIndex);
    }

    @Override
    public Class<?> getCellClassAt(int rowIndex, int columnIndex) {
        T row = getRowAt(rowIndex);
        Class<?> type = row == null ? null : row.getCellClassAt(columnIndex);
        return type != null ? type : getColumnClass(columnIndex);
    }

    @Override
    public ConverterContext getConverterContextAt(int rowIndex, int columnIndex) {
        T row = getRowAt(rowIndex);
        return row == null ? null : row.getConverterContextAt(columnIndex);
    }

    @Override
    public EditorContext getEditorContextAt(int rowIndex, int columnIndex) {
        T row = getRowAt(rowIndex);
        return row == null ? null : row.getEditorContextAt(columnIndex);
    }

    // ---- adding and removing rows

    /** Adds a top row; returns its index among the rows shown, or -1 if it is hidden. */
    public int addRow(T row) {
        return addRow(_root, getOriginalRows().size(), row);
    }

    /** Adds a row under the parent (null means the root); returns its index among the rows shown. */
    public int addRow(ExpandableRow parent, Row row) {
        ExpandableRow to = parent == null ? _root : parent;
        return addRow(to, to.getChildrenCount(), row);
    }

    public int addRow(ExpandableRow parent, int index, Row row) {
        ExpandableRow to = parent == null ? _root : parent;
        to.addChild(index, row);
        refreshVisibleRows();
        return getRowIndex(row);
    }

    public void addRows(List<? extends T> rows) {
        for (T row : rows) {
            _root.addChild(row);
        }
        refreshVisibleRows();
    }

    public void addRows(ExpandableRow parent, List<? extends Row> rows) {
        ExpandableRow to = parent == null ? _root : parent;
        for (Row row : rows) {
            to.addChild(row);
        }
        refreshVisibleRows();
    }

    /** Inserts a top row at the index among the top rows. */
    public void insertRow(int index, T row) {
        addRow(_root, index, row);
    }

    /** Removes the row from its parent. */
    public void removeRow(Row row) {
        Expandable parent = row.getParent();
        if (parent != null) {
            parent.removeChild(row);
        }
        refreshVisibleRows();
    }

    /** Removes the row shown at the index. */
    public void removeRow(int rowIndex) {
        T row = getRowAt(rowIndex);
        if (row != null) {
            removeRow(row);
        }
    }

    public void removeRows(List<? extends Row> rows) {
        for (Row row : rows) {
            Expandable parent = row.getParent();
            if (parent != null) {
                parent.removeChild(row);
            }
        }
        refreshVisibleRows();
    }

    /** Removes every row. */
    public void clear() {
        _root.removeAllChildren();
        refreshVisibleRows();
        fireTableDataChanged();
    }

    // ---- expanding

    @Override
    public void expandRow(int rowIndex, boolean expand) {
        T row = getRowAt(rowIndex);
        if (row instanceof Expandable) {
            ((Expandable) row).setExpanded(expand);
        }
    }

    public void expandRow(int rowIndex) {
        expandRow(rowIndex, true);
    }

    public void collapseRow(int rowIndex) {
        expandRow(rowIndex, false);
    }

    public boolean isExpandable(int rowIndex) {
        T row = getRowAt(rowIndex);
        return row instanceof Expandable && ((Expandable) row).isExpandable() && ((Expandable) row).hasChildren();
    }

    @Override
    public void expandAll() {
        setExpandedBelow(_root, true, Integer.MAX_VALUE);
        refreshVisibleRows();
    }

    @Override
    public void collapseAll() {
        setExpandedBelow(_root, false, Integer.MAX_VALUE);
        refreshVisibleRows();
    }

    /** Expands the top rows only. */
    public void expandFirstLevel() {
        setExpandedBelow(_root, true, 1);
        refreshVisibleRows();
    }

    /** Expands the ancestors of the row, so that it is shown. */
    public void expandTo(Node row) {
        _adjusting = true;
        try {
            for (Expandable parent = row.getParent(); parent != null && parent != _root; parent = parent.getParent()) {
                parent.setExpanded(true);
            }
        }
        finally {
            _adjusting = false;
        }
        refreshVisibleRows();
    }

    private void setExpandedBelow(Expandable node, boolean expanded, int depth) {
        List<?> children = node.getChildren();
        if (children == null || depth <= 0) {
            return;
        }
        _adjusting = true;
        try {
            for (Object child : children) {
                if (child instanceof Expandable) {
                    Expandable expandable = (Expandable) child;
                    if (expandable.hasChildren()) {
                        expandable.setExpanded(expanded);
                    }
                    setExpandedBelow(expandable, expanded, depth - 1);
                }
            }
        }
        finally {
            _adjusting = false;
        }
    }

    // ---- the rows shown

    /**
     * Works out the rows shown again from the tree, and tells the listeners when they changed.
     * Called when a row under the root is expanded, collapsed, added or removed.
     */
    public void refreshVisibleRows() {
        // the root expands itself while it is made, before the model holds it: nothing shows yet
        if (_adjusting || _root == null) {
            return;
        }
        List<T> rows = new ArrayList<>();
        collectVisible(_root, rows);
        if (rows.equals(_rows)) {
            return;
        }
        List<T> old = _rows;
        _rows = rows;
        // a block of rows shown or hidden (a row expanded or collapsed) is told as such, so that
        // the table keeps its selection; any other change as a change of all rows
        int start = 0;
        while (start < old.size() && start < rows.size() && old.get(start) == rows.get(start)) {
            start++;
        }
        int oldEnd = old.size();
        int newEnd = rows.size();
        while (oldEnd > start && newEnd > start && old.get(oldEnd - 1) == rows.get(newEnd - 1)) {
            oldEnd--;
            newEnd--;
        }
        if (oldEnd == start && newEnd > start) {
            fireTableRowsInserted(start, newEnd - 1);
        }
        else if (newEnd == start && oldEnd > start) {
            fireTableRowsDeleted(start, oldEnd - 1);
        }
        else {
            fireTableDataChanged();
        }
    }

    private void collectVisible(Expandable node, List<T> rows) {
        collect(node, rows, false);
    }

    /** The rows under the node: those shown, or with all set every one. */
    @SuppressWarnings("unchecked")
    private void collect(Expandable node, List<T> rows, boolean all) {
        List<?> children = node.getChildren();
        if (children == null) {
            return;
        }
        for (Object child : children) {
            if (child instanceof Row) {
                rows.add((T) child);
                if (child instanceof Expandable && (all || ((Expandable) child).isExpanded())) {
                    collect((Expandable) child, rows, all);
                }
            }
        }
    }
}
