/*
 * Replaces JIDE's com.jidesoft.grid.ISortableTableModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.util.List;

/**
 * A table model wrapper that sorts the rows of the actual model by one or more columns.
 */
public interface ISortableTableModel extends TableModelWrapper {

    /** A column that the rows are sorted by, and the direction. */
    class SortItem {
        private final int _column;
        private final boolean _ascending;

        public SortItem(int column, boolean ascending) {
            _column = column;
            _ascending = ascending;
        }

        public int getColumn() {
            return _column;
        }

        public boolean isAscending() {
            return _ascending;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof SortItem && ((SortItem) o)._column == _column && ((SortItem) o)._ascending == _ascending;
        }

        @Override
        public int hashCode() {
            return _column * 2 + (_ascending ? 1 : 0);
        }

        @Override
        public String toString() {
            return _column + (_ascending ? " ascending" : " descending");
        }
    }

    void sortColumn(int column);

    void sortColumn(int column, boolean multiple, boolean ascending);

    void unsort();

    boolean isColumnSorted(int column);

    boolean isColumnAscending(int column);

    int getColumnSortRank(int column);

    List<SortItem> getSortingColumns();

    void setSortingColumns(List<SortItem> sortingColumns);

    boolean isColumnSortable(int column);

    void setColumnSortable(int column, boolean sortable);

    boolean isMultiColumnSortable();

    void setMultiColumnSortable(boolean multiColumnSortable);
}
