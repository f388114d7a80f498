/*
 * Replaces JIDE's com.jidesoft.grid.SortableTreeTableModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * A sortable model for a tree table model: the rows are sorted among their siblings, and each row
 * stays above its children.
 */
public class SortableTreeTableModel<T extends Row> extends SortableTableModel {

    public SortableTreeTableModel(TableModel model) {
        super(model);
    }

    /** The value of a row that it is sorted by in the column. */
    protected Object getValueAt(Row row, int column) {
        return row == null ? null : row.getValueAt(column);
    }

    @Override
    protected int[] sortedIndexes() {
        TreeTableModelSupport tree = new TreeTableModelSupport(_model);
        int count = tree.rows.length;
        List<List<Integer>> children = new ArrayList<>(count);
        List<Integer> top = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            children.add(new ArrayList<>());
        }
        for (int i = 0; i < count; i++) {
            (tree.parents[i] < 0 ? top : children.get(tree.parents[i])).add(i);
        }
        int[] indexes = new int[count];
        int[] next = { 0 };
        addSorted(tree, top, children, indexes, next);
        return indexes;
    }

    private void addSorted(TreeTableModelSupport tree, List<Integer> siblings, List<List<Integer>> children,
                           int[] indexes, int[] next) {
        siblings.sort((a, b) -> compareRows(tree, a, b));
        for (int row : siblings) {
            indexes[next[0]++] = row;
            addSorted(tree, children.get(row), children, indexes, next);
        }
    }

    private int compareRows(TreeTableModelSupport tree, int row1, int row2) {
        if (tree.rows[row1] == null || tree.rows[row2] == null) {
            return compareRows(row1, row2);
        }
        for (SortItem item : getSortingColumns()) {
            int column = item.getColumn();
            int result = compare(getValueAt(tree.rows[row1], column), getValueAt(tree.rows[row2], column), column);
            if (result != 0) {
                return item.isAscending() ? result : -result;
            }
        }
        return Integer.compare(row1, row2);
    }
}
