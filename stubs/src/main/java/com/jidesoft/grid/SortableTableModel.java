/*
 * Replaces JIDE's com.jidesoft.grid.SortableTableModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.comparator.ObjectComparatorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.TableModel;

/**
 * A table model wrapper that shows the rows of the actual model sorted by one or more columns; the
 * order is worked out again whenever the actual model changes.
 */
public class SortableTableModel extends DefaultTableModelWrapper implements ISortableTableModel {

    /** Gives the comparator context that a column is sorted with. */
    public interface ColumnComparatorContextProvider {
        ComparatorContext getColumnComparatorContext(SortableTableModel model, int columnIndex);
    }

    private final List<SortItem> _sortingColumns = new ArrayList<>();
    private final Set<Integer> _unsortableColumns = new HashSet<>();
    private boolean _multiColumnSortable = true;
    private ColumnComparatorContextProvider _columnComparatorContextProvider;

    public SortableTableModel(TableModel model) {
        super(model);
    }

    public ColumnComparatorContextProvider getColumnComparatorContextProvider() {
        return _columnComparatorContextProvider;
    }

    public void setColumnComparatorContextProvider(ColumnComparatorContextProvider provider) {
        _columnComparatorContextProvider = provider;
        resort();
    }

    @Override
    public void sortColumn(int column) {
        sortColumn(column, false, !isColumnSorted(column) || !isColumnAscending(column));
    }

    @Override
    public void sortColumn(int column, boolean multiple, boolean ascending) {
        if (!isColumnSortable(column)) {
            return;
        }
        if (!multiple || !_multiColumnSortable) {
            _sortingColumns.clear();
        }
        else {
            _sortingColumns.removeIf(item -> item.getColumn() == column);
        }
        _sortingColumns.add(new SortItem(column, ascending));
        resort();
    }

    /** Reverses the direction of a sorted column. */
    public void reverseColumnSortOrder(int column) {
        for (int i = 0; i < _sortingColumns.size(); i++) {
            SortItem item = _sortingColumns.get(i);
            if (item.getColumn() == column) {
                _sortingColumns.set(i, new SortItem(column, !item.isAscending()));
                resort();
                return;
            }
        }
    }

    /** Stops sorting by the column. */
    public void unsortColumn(int column) {
        if (_sortingColumns.removeIf(item -> item.getColumn() == column)) {
            resort();
        }
    }

    @Override
    public void unsort() {
        _sortingColumns.clear();
        resort();
    }

    @Override
    public boolean isColumnSorted(int column) {
        return getColumnSortRank(column) >= 0;
    }

    @Override
    public boolean isColumnAscending(int column) {
        for (SortItem item : _sortingColumns) {
            if (item.getColumn() == column) {
                return item.isAscending();
            }
        }
        return true;
    }

    @Override
    public int getColumnSortRank(int column) {
        for (int i = 0; i < _sortingColumns.size(); i++) {
            if (_sortingColumns.get(i).getColumn() == column) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public List<SortItem> getSortingColumns() {
        return new ArrayList<>(_sortingColumns);
    }

    @Override
    public void setSortingColumns(List<SortItem> sortingColumns) {
        _sortingColumns.clear();
        if (sortingColumns != null) {
            _sortingColumns.addAll(sortingColumns);
        }
        resort();
    }

    @Override
    public boolean isColumnSortable(int column) {
        return !_unsortableColumns.contains(column);
    }

    @Override
    public void setColumnSortable(int column, boolean sortable) {
        if (sortable) {
            _unsortableColumns.remove(column);
        }
        else {
            _unsortableColumns.add(column);
        }
    }

    @Override
    public boolean isMultiColumnSortable() {
        return _multiColumnSortable;
    }

    @Override
    public void setMultiColumnSortable(boolean multiColumnSortable) {
        _multiColumnSortable = multiColumnSortable;
    }

    /** The comparator context that the column is sorted with. */
    public ComparatorContext getColumnComparatorContext(int column) {
        if (_columnComparatorContextProvider != null) {
            return _columnComparatorContextProvider.getColumnComparatorContext(this, column);
        }
        return null;
    }

    /** The comparator that the values of the column are sorted with. */
    @SuppressWarnings("rawtypes")
    protected Comparator getComparator(int column) {
        Class<?> type = getColumnClass(column);
        ComparatorContext context = getColumnComparatorContext(column);
        return context != null ? ObjectComparatorManager.getComparator(type, context)
                : ObjectComparatorManager.getComparator(type);
    }

    /** Compares two values of the column; null values come first. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    protected int compare(Object o1, Object o2, int column) {
        if (o1 == o2) {
            return 0;
        }
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }
        Comparator comparator = getComparator(column);
        if (comparator != null) {
            try {
                return comparator.compare(o1, o2);
            }
            catch (ClassCastException e) {
                // values of another type than the column's: compared as text below
            }
        }
        if (o1 instanceof Comparable && o1.getClass().isInstance(o2)) {
            return ((Comparable) o1).compareTo(o2);
        }
        return o1.toString().compareTo(o2.toString());
    }

    /** Compares two rows of the actual model by the sorting columns. */
    protected int compareRows(int actualRow1, int actualRow2) {
        for (SortItem item : _sortingColumns) {
            int column = item.getColumn();
            if (column < 0 || column >= getColumnCount()) {
                continue;
            }
            int result = compare(_model.getValueAt(actualRow1, column), _model.getValueAt(actualRow2, column), column);
            if (result != 0) {
                return item.isAscending() ? result : -result;
            }
        }
        return Integer.compare(actualRow1, actualRow2);
    }

    /** The row of the actual model shown at the row of this one. */
    public int getSortedRowAt(int row) {
        return getActualRowAt(row);
    }

    /** Tells the index change listeners that the order of the rows has changed. */
    public void fireSortingEvent() {
        fireIndexChanged(IndexChangeEvent.INDEX_CHANGE_END);
    }

    /** Sorts the rows again, and tells the listeners. */
    public void resort() {
        reindex();
    }

    @Override
    protected boolean hasIndexes() {
        return !_sortingColumns.isEmpty();
    }

    @Override
    protected void rebuildIndexes() {
        if (_sortingColumns.isEmpty() || _model == null) {
            setIndexes(null);
            return;
        }
        setIndexes(sortedIndexes());
    }

    /** The rows of the actual model in sorted order. */
    protected int[] sortedIndexes() {
        int count = _model.getRowCount();
        Integer[] rows = new Integer[count];
        for (int i = 0; i < count; i++) {
            rows[i] = i;
        }
        Arrays.sort(rows, this::compareRows);
        int[] indexes = new int[count];
        for (int i = 0; i < count; i++) {
            indexes[i] = rows[i];
        }
        return indexes;
    }
}
