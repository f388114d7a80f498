/*
 * Replaces JIDE's com.jidesoft.grid.TreeTableModelSupport, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableModel;

/**
 * Finds, for the rows of a table model that shows a tree table model (directly or through other
 * wrappers), the row objects and the rows that hold them. Used by the sortable and filterable
 * tree table models.
 */
final class TreeTableModelSupport {

    final Row[] rows;
    final int[] parents;

    /** Reads the rows of the model; with no tree table model under it, every row is a top row. */
    TreeTableModelSupport(TableModel model) {
        int count = model == null ? 0 : model.getRowCount();
        rows = new Row[count];
        parents = new int[count];
        TableModel tree = model == null ? null : TableModelWrapperUtils.getActualTableModel(model, ITreeTableModel.class);
        Map<Object, Integer> index = new HashMap<>();
        for (int i = 0; i < count; i++) {
            Object row = null;
            if (tree instanceof ITreeTableModel) {
                int treeRow = TableModelWrapperUtils.getActualRowAt(model, i, tree);
                row = ((ITreeTableModel<?>) tree).getRowAt(treeRow);
            }
            rows[i] = row instanceof Row ? (Row) row : null;
            if (row != null) {
                index.put(row, i);
            }
        }
        for (int i = 0; i < count; i++) {
            Integer parent = rows[i] == null || rows[i].getParent() == null ? null : index.get(rows[i].getParent());
            parents[i] = parent == null ? -1 : parent;
        }
    }
}
