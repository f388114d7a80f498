/*
 * Replaces JIDE's com.jidesoft.grid.IFilterableTableModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.filter.Filter;

import java.util.List;

/**
 * A table model wrapper that hides the rows of the actual model that its filters filter out.
 */
public interface IFilterableTableModel extends TableModelWrapper {

    /** The column index of a filter that looks at every column of a row. */
    int ANY_COLUMN = -1;

    /** A filter and the column it looks at. */
    class FilterItem {
        private final int _column;
        private final Filter _filter;

        public FilterItem(int column, Filter filter) {
            _column = column;
            _filter = filter;
        }

        public int getColumn() {
            return _column;
        }

        public Filter getFilter() {
            return _filter;
        }
    }

    void addFilter(int column, Filter filter);

    void addFilter(Filter filter);

    void addFilter(FilterItem filterItem);

    void removeFilter(int column, Filter filter);

    void removeFilter(Filter filter);

    void removeFilter(FilterItem filterItem);

    void removeAllFilters(int column);

    void clearFilters();

    Filter[] getFilters(int column);

    List<FilterItem> getFilterItems();

    boolean hasFilter();

    boolean hasFilter(int column);

    boolean isFiltersApplied();

    void setFiltersApplied(boolean filtersApplied);

    boolean isAndMode();

    void setAndMode(boolean andMode);

    void refresh();
}
