/*
 * Replaces JIDE's com.jidesoft.list.FilterableListModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.list;

import com.jidesoft.filter.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListModel;

/**
 * A list model wrapper that hides the elements that its filters filter out. In "and" mode (the
 * default) an element is shown when no enabled filter hides it, else when one of them keeps it.
 */
public class FilterableListModel extends DefaultListModelWrapper {

    private static final long serialVersionUID = 1L;

    private final List<Filter<Object>> _filters = new ArrayList<>();
    private boolean _filtersApplied;
    private boolean _andMode = true;

    public FilterableListModel(ListModel<?> model) {
        super(model);
    }

    @SuppressWarnings("unchecked")
    public void addFilter(Filter<?> filter) {
        _filters.add((Filter<Object>) filter);
    }

    public void removeFilter(Filter<?> filter) {
        _filters.remove(filter);
    }

    public void clearFilters() {
        _filters.clear();
    }

    public void removeAllFilters() {
        _filters.clear();
    }

    public Filter<?>[] getFilters() {
        return _filters.toArray(new Filter<?>[0]);
    }

    public boolean hasFilter() {
        return !_filters.isEmpty();
    }

    public boolean isFiltersApplied() {
        return _filtersApplied;
    }

    /** Applies the filters (true) or shows every element (false). */
    public void setFiltersApplied(boolean filtersApplied) {
        _filtersApplied = filtersApplied;
        refresh();
    }

    public boolean isAndMode() {
        return _andMode;
    }

    public void setAndMode(boolean andMode) {
        _andMode = andMode;
    }

    /** Filters the elements again. */
    public void refresh() {
        reindex();
    }

    /** Whether the enabled filters hide the element. */
    protected boolean isValueFiltered(Object value) {
        boolean any = false;
        for (Filter<Object> filter : _filters) {
            if (filter == null || !filter.isEnabled()) {
                continue;
            }
            any = true;
            boolean filtered = filter.isValueFiltered(value);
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
    protected void rebuildIndexes() {
        if (!_filtersApplied || _filters.isEmpty() || _model == null) {
            _indexes = null;
            return;
        }
        int size = _model.getSize();
        int[] kept = new int[size];
        int n = 0;
        for (int i = 0; i < size; i++) {
            if (!isValueFiltered(_model.getElementAt(i))) {
                kept[n++] = i;
            }
        }
        _indexes = Arrays.copyOf(kept, n);
    }
}
