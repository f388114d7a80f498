package ui.utils.view.table.tree;

/**
 * Marks a tree table that lays its columns out again once its rows are loaded: after a reload,
 * its owner applies the column layout that waits.
 */
public interface ColumnTreeTable {
}
