/*
 * Replaces JIDE's com.jidesoft.grid.FilterableTableModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.filter.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.TableModel;

/**
 * A table model wrapper that hides the rows of the actual model that its filters filter out. A
 * filter on a column decides on that column's value; a filter on {@link #ANY_COLUMN} keeps a row
 * when it keeps the value of any column. In "and" mode (the default) a row is shown when no filter
 * hides it, else when one of the filters keeps it.
 */
public class FilterableTableModel extends DefaultTableModelWrapper implements IFilterableTableModel {

    private final List<FilterItem> _filterItems = new ArrayList<>();
    private boolean _filtersApplied;
    private boolean _andMode = true;

    /** When set, gives the values that the filters decide on, instead of the actual model. */
    protected ValueProvider _valueProvider;

    public FilterableTableModel(TableModel model) {
        super(model);
    }

    public ValueProvider getValueProvider() {
        return _valueProvider;
    }

    public void setValueProvider(ValueProvider valueProvider) {
        _valueProvider = valueProvider;
    }

    @Override
    public void addFilter(int column, Filter filter) {
        _filterItems.add(new FilterItem(column, filter));
    }

    @Override
    public void addFilter(Filter filter) {
        addFilter(ANY_COLUMN, filter);
    }

    @Override
    public void addFilter(FilterItem filterItem) {
        _filterItems.add(filterItem);
    }

    @Override
    public void removeFilter(int column, Filter filter) {
        _filterItems.removeIf(item -> item.getColumn() == column && item.getFilter() == filter);
    }

    @Override
    public void removeFilter(Filter filter) {
        _filterItems.removeIf(item -> item.getFilter() == filter);
    }

    @Override
    public void removeFilter(FilterItem filterItem) {
        _filterItems.remove(filterItem);
    }

    @Override
    public void removeAllFilters(int column) {
        _filterItems.removeIf(item -> item.getColumn() == column);
    }

    /** Removes every filter. */
    public void removeAllFilters() {
        _filterItems.clear();
    }

    @Override
    public void clearFilters() {
        _filterItems.clear();
    }

    @Override
    public Filter[] getFilters(int column) {
        List<Filter> filters = new ArrayList<>();
        for (FilterItem item : _filterItems) {
            if (item.getColumn() == column) {
                filters.add(item.getFilter());
            }
        }
        return filters.toArray(new Filter[0]);
    }

    @Override
    public List<FilterItem> getFilterItems() {
        return new ArrayList<>(_filterItems);
    }

    @Override
    public boolean hasFilter() {
        return !_filterItems.isEmpty();
    }

    @Override
    public boolean hasFilter(int column) {
        return getFilters(column).length > 0;
    }

    @Override
    public boolean isFiltersApplied() {
        return _filtersApplied;
    }

    /** Applies the filters (true) or shows every row (false); either way the rows are filtered again. */
    @Override
    public void setFiltersApplied(boolean filtersApplied) {
        _filtersApplied = filtersApplied;
        refresh();
    }

    @Override
    public boolean isAndMode() {
        return _andMode;
    }

    @Override
    public void setAndMode(boolean andMode) {
        _andMode = andMode;
    }

    /** Filters the rows again, and tells the listeners. */
    @Override
    public void refresh() {
        reindex();
    }

    /** The distinct values of the column of the actual model, sorted with the comparator if one is given. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Object[] getPossibleValues(int column, Comparator comparator) {
        Set<Object> values = new LinkedHashSet<>();
        int count = _model == null ? 0 : _model.getRowCount();
        for (int row = 0; row < count; row++) {
            values.add(_model.getValueAt(row, column));
        }
        Object[] result = values.toArray();
        if (comparator != null) {
            Object[] nonNull = Arrays.stream(result).filter(v -> v != null).toArray();
            try {
                Arrays.sort(nonNull, comparator);
            }
            catch (ClassCastException e) {
                // values the comparator cannot compare stay in model order
            }
            if (nonNull.length < result.length) {
                Object[] withNull = new Object[result.length];
                System.arraycopy(nonNull, 0, withNull, 1, nonNull.length);
                result = withNull;
            }
            else {
                result = nonNull;
            }
        }
        return result;
    }

    /** The value that the filters decide on at a row and column of the actual model. */
    protected Object getFilterValueAt(int actualRow, int column) {
        return _valueProvider != null ? _valueProvider.getValueAt(actualRow, column) : _model.getValueAt(actualRow, column);
    }

    /** Whether the filter hides the value at a row and column of the actual model. */
    @SuppressWarnings("unchecked")
    protected boolean isValueFiltered(Filter filter, int actualRow, int column) {
        if (filter instanceof AbstractTableFilter) {
            AbstractTableFilter<?> tableFilter = (AbstractTableFilter<?>) filter;
            tableFilter.setTableModel(_model);
            tableFilter.setRowIndex(actualRow);
            tableFilter.setColumnIndex(column);
        }
        return filter.isValueFiltered(getFilterValueAt(actualRow, column));
    }

    /** Whether the filter item hides the row of the actual model. */
    protected boolean isRowFiltered(FilterItem item, int actualRow) {
        Filter filter = item.getFilter();
        if (item.getColumn() != ANY_COLUMN) {
            return isValueFiltered(filter, actualRow, item.getColumn());
        }
        int columns = _model.getColumnCount();
        for (int column = 0; column < Math.max(columns, 1); column++) {
            if (!isValueFiltered(filter, actualRow, column)) {
                return false;
            }
        }
        return true;
    }

    /** Whether the enabled filters hide the row of the actual model. */
    protected boolean isRowFiltered(int actualRow) {
        boolean any = false;
        for (FilterItem item : _filterItems) {
            if (item.getFilter() == null || !item.getFilter().isEnabled()) {
                continue;
            }
            any = true;
            boolean filtered = isRowFiltered(item, actualRow);
            if (_andMode && filtered) {
                return true;
            }
            if (!_andMode && !filtered) {
                return false;
            }
        }
        return any && !_andMode;
    }

    @Override
    protected boolean hasIndexes() {
        return _filtersApplied && !_filterItems.isEmpty();
    }

    @Override
    protected void rebuildIndexes() {
        if (!hasIndexes() || _model == null) {
            setIndexes(null);
            return;
        }
        int count = _model.getRowCount();
        int[] kept = new int[count];
        int n = 0;
        for (int row = 0; row < count; row++) {
            if (!isRowFiltered(row)) {
                kept[n++] = row;
            }
        }
        setIndexes(Arrays.copyOf(kept, n));
    }
}
