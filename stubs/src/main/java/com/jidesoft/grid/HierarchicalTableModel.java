/*
 * Replaces JIDE's com.jidesoft.grid.HierarchicalTableModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

/**
 * The model of a hierarchical table: each row may show a child component below it, made from the
 * child value of the row.
 */
public interface HierarchicalTableModel {

    boolean hasChild(int rowIndex);

    boolean isExpandable(int rowIndex);

    boolean isHierarchical(int rowIndex);

    Object getChildValueAt(int rowIndex);
}
