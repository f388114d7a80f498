/*
 * Replaces JIDE's com.jidesoft.grid.ITreeTableModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

/**
 * A table model whose rows form a tree under a hidden root.
 */
public interface ITreeTableModel<T> extends TableModel {

    Object getRoot();

    T getRowAt(int rowIndex);

    int getRowIndex(Object row);
}
