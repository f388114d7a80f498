/*
 * Replaces JIDE's com.jidesoft.grid.IExpandableTreeTableModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

/**
 * A tree table model whose rows expand and collapse.
 */
public interface IExpandableTreeTableModel<T> extends ITreeTableModel<T> {

    void expandRow(int rowIndex, boolean expand);

    void expandAll();

    void collapseAll();
}
