/*
 * Replaces JIDE's com.jidesoft.tree.SortableTreeModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.tree;

import com.jidesoft.list.ListModelWrapper;
import com.jidesoft.list.SortableListModel;

import java.util.Comparator;

import javax.swing.tree.TreeModel;

/**
 * A tree model wrapper that shows the children of every node sorted: by the comparator when one
 * is set, else by their natural order (or their text).
 */
public class SortableTreeModel extends DefaultTreeModelWrapper {

    private Comparator<?> _comparator;
    private int _sortOrder = SortableListModel.SORT_ASCENDING;

    public SortableTreeModel(TreeModel model) {
        super(model);
    }

    public Comparator<?> getComparator() {
        return _comparator;
    }

    public void setComparator(Comparator<?> comparator) {
        _comparator = comparator;
        refresh();
    }

    public int getSortOrder() {
        return _sortOrder;
    }

    /** Sorts ascending, descending or not at all (see {@link SortableListModel}). */
    public void setSortOrder(int sortOrder) {
        _sortOrder = sortOrder;
    }

    /** Sorts the children of every node again, and tells the listeners. */
    public void sort() {
        refresh();
    }

    @Override
    protected ListModelWrapper createListModelWrapper(Object node) {
        SortableListModel children = new SortableListModel(getChildrenOf(node));
        if (_sortOrder != SortableListModel.SORT_ASCENDING) {
            children.setSortOrder(_sortOrder);
        }
        return children;
    }

    @Override
    protected void configureListModelWrapper(ListModelWrapper listModelForNode, Object node) {
        if (_comparator != null && listModelForNode instanceof SortableListModel
                && ((SortableListModel) listModelForNode).getComparator() == null) {
            ((SortableListModel) listModelForNode).setComparator(_comparator);
        }
    }
}
