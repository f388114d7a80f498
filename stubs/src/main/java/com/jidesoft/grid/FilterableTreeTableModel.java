/*
 * Replaces JIDE's com.jidesoft.grid.FilterableTreeTableModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.util.Arrays;

import javax.swing.table.TableModel;

/**
 * A filterable model for a tree table model. With "keep parent node" (the default) a row that the
 * filters hide is still shown when a row under it is shown; with "keep all children" (the default)
 * every row under a row that the filters keep is shown. Without "keep parent node", a hidden row
 * hides the rows under it.
 */
public class FilterableTreeTableModel<T extends Row> extends FilterableTableModel {

    private boolean _keepParentNode = true;
    private boolean _keepAllChildren = true;

    public FilterableTreeTableModel(TableModel model) {
        super(model);
    }

    public boolean isKeepParentNode() {
        return _keepParentNode;
    }

    public void setKeepParentNode(boolean keepParentNode) {
        _keepParentNode = keepParentNode;
    }

    public boolean isKeepAllChildren() {
        return _keepAllChildren;
    }

    public void setKeepAllChildren(boolean keepAllChildren) {
        _keepAllChildren = keepAllChildren;
    }

    @Override
    protected void rebuildIndexes() {
        if (!hasIndexes() || _model == null) {
            setIndexes(null);
            return;
        }
        TreeTableModelSupport tree = new TreeTableModelSupport(_model);
        int count = tree.rows.length;
        boolean[] matched = new boolean[count];
        boolean[] shown = new boolean[count];
        // parents come before their children, so one pass down the rows sees each parent first
        for (int row = 0; row < count; row++) {
            int parent = tree.parents[row];
            matched[row] = !isRowFiltered(row) || (_keepAllChildren && parent >= 0 && matched[parent]);
            shown[row] = matched[row] && (_keepParentNode || parent < 0 || shown[parent]);
        }
        if (_keepParentNode) {
            for (int row = count - 1; row >= 0; row--) {
                int parent = tree.parents[row];
                if (shown[row] && parent >= 0) {
                    shown[parent] = true;
                }
            }
        }
        int[] kept = new int[count];
        int n = 0;
        for (int row = 0; row < count; row++) {
            if (shown[row]) {
                kept[n++] = row;
            }
        }
        setIndexes(Arrays.copyOf(kept, n));
    }
}
