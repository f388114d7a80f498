/*
 * Replaces JIDE's com.jidesoft.list.SortableListModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.list;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.ListModel;

/**
 * A list model wrapper that shows the elements of the actual model sorted, by the comparator when
 * one is set, else by their natural order (or their text).
 */
public class SortableListModel extends DefaultListModelWrapper {

    private static final long serialVersionUID = 1L;

    public static final int SORT_ASCENDING = 1;
    public static final int SORT_DESCENDING = 2;
    public static final int UNSORTED = 0;

    private Comparator<Object> _comparator;
    private int _sortOrder = SORT_ASCENDING;
    private boolean _alwaysUseComparators;

    public SortableListModel(ListModel<?> model) {
        super(model);
        reindex();
    }

    public Comparator<?> getComparator() {
        return _comparator;
    }

    /** Sorts by this comparator from now on. */
    @SuppressWarnings("unchecked")
    public void setComparator(Comparator<?> comparator) {
        _comparator = (Comparator<Object>) comparator;
        reindex();
    }

    public boolean isAlwaysUseComparators() {
        return _alwaysUseComparators;
    }

    /**
     * With no comparator set, whether the elements are compared by the comparator that the
     * comparator manager has for their class (rather than by their natural order).
     */
    public void setAlwaysUseComparators(boolean alwaysUseComparators) {
        _alwaysUseComparators = alwaysUseComparators;
        reindex();
    }

    public int getSortOrder() {
        return _sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        _sortOrder = sortOrder;
        reindex();
    }

    /** Sorts again. */
    public void sort() {
        reindex();
    }

    public void unsort() {
        setSortOrder(UNSORTED);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (_comparator != null) {
            return _comparator.compare(a, b);
        }
        if (_alwaysUseComparators && a.getClass() == b.getClass()) {
            Comparator managed = com.jidesoft.comparator.ObjectComparatorManager.getComparator(a.getClass());
            if (managed != null) {
                return managed.compare(a, b);
            }
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }

    @Override
    protected void rebuildIndexes() {
        if (_sortOrder == UNSORTED || _model == null) {
            _indexes = null;
            return;
        }
        int size = _model.getSize();
        Integer[] order = new Integer[size];
        for (int i = 0; i < size; i++) {
            order[i] = i;
        }
        Arrays.sort(order, (i, j) -> {
            int result = compare(_model.getElementAt(i), _model.getElementAt(j));
            return _sortOrder == SORT_DESCENDING ? -result : result;
        });
        _indexes = new int[size];
        for (int i = 0; i < size; i++) {
            _indexes[i] = order[i];
        }
    }
}
