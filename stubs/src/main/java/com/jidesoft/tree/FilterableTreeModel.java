/*
 * Replaces JIDE's com.jidesoft.tree.FilterableTreeModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.tree;

import com.jidesoft.filter.Filter;
import com.jidesoft.list.ListModelWrapper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;
import javax.swing.tree.TreeModel;

/**
 * A tree model wrapper that hides the nodes that its filters filter out, keeping a node that a
 * filter hides when a node under it is kept (keep parent nodes, the default). The root is always
 * shown.
 */
public class FilterableTreeModel extends DefaultTreeModelWrapper {

    private final List<Filter<Object>> _filters = new ArrayList<>();
    private boolean _filtersApplied;
    private boolean _andMode = true;
    private boolean _keepAllChildren;
    private Map<Object, Boolean> _kept;

    public FilterableTreeModel(TreeModel model) {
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

    public boolean isFiltersApplied() {
        return _filtersApplied;
    }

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

    public boolean isKeepAllChildren() {
        return _keepAllChildren;
    }

    /** Whether all the nodes under a node that the filters keep are shown too. */
    public void setKeepAllChildren(boolean keepAllChildren) {
        _keepAllChildren = keepAllChildren;
    }

    @Override
    public void refresh() {
        _kept = null;
        super.refresh();
    }

    @Override
    protected void clearWrappers() {
        _kept = null;
        super.clearWrappers();
    }

    private boolean isActive() {
        if (!_filtersApplied) {
            return false;
        }
        for (Filter<Object> filter : _filters) {
            if (filter != null && filter.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /** Whether the enabled filters hide the node (not looking at its children). */
    protected boolean isValueFiltered(Object node) {
        boolean any = false;
        for (Filter<Object> filter : _filters) {
            if (filter == null || !filter.isEnabled()) {
                continue;
            }
            any = true;
            boolean filtered = filter.isValueFiltered(node);
            if (_andMode && filtered) {
                return true;
            }
            if (!_andMode && !filtered) {
                return false;
            }
        }
        return any && !_andMode;
    }

    private boolean isKept(Object node) {
        if (_kept == null) {
            _kept = new IdentityHashMap<>();
            Object root = _model.getRoot();
            if (root != null) {
                markKept(root, false);
            }
        }
        Boolean kept = _kept.get(node);
        return kept == null || kept;
    }

    private boolean markKept(Object node, boolean parentMatched) {
        boolean matched = parentMatched && _keepAllChildren || !isValueFiltered(node);
        boolean kept = matched;
        int count = _model.isLeaf(node) ? 0 : _model.getChildCount(node);
        for (int i = 0; i < count; i++) {
            if (markKept(_model.getChild(node, i), matched)) {
                kept = true;
            }
        }
        _kept.put(node, kept);
        return kept;
    }

    @Override
    protected ListModelWrapper createListModelWrapper(Object node) {
        ListModel<Object> children = getChildrenOf(node);
        if (!isActive()) {
            return super.createListModelWrapper(node);
        }
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < children.getSize(); i++) {
            if (isKept(children.getElementAt(i))) {
                shown.add(i);
            }
        }
        return new FilteredChildren(children, shown);
    }

    /** The children of a node that the filters keep. */
    private static class FilteredChildren extends AbstractListModel<Object> implements ListModelWrapper {
        private static final long serialVersionUID = 1L;
        private final ListModel<Object> _children;
        private final List<Integer> _shown;

        FilteredChildren(ListModel<Object> children, List<Integer> shown) {
            _children = children;
            _shown = shown;
        }

        @Override
        public ListModel<?> getActualModel() {
            return _children;
        }

        @Override
        public int getActualIndexAt(int index) {
            return index < 0 || index >= _shown.size() ? -1 : _shown.get(index);
        }

        @Override
        public int getVisualIndexAt(int actualIndex) {
            return _shown.indexOf(actualIndex);
        }

        @Override
        public int getSize() {
            return _shown.size();
        }

        @Override
        public Object getElementAt(int index) {
            int actual = getActualIndexAt(index);
            return actual < 0 ? null : _children.getElementAt(actual);
        }
    }
}
