/*
 * Replaces JIDE's com.jidesoft.tree.QuickTreeFilterField, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.tree;

import com.jidesoft.filter.AbstractFilter;
import com.jidesoft.grid.QuickFilterField;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/**
 * A quick filter field over a tree model: its display model (show that one in the tree) keeps the
 * nodes whose text matches, and the nodes above them.
 */
public class QuickTreeFilterField extends QuickFilterField {

    private static final long serialVersionUID = 1L;

    private TreeModel _treeModel;
    private FilterableTreeModel _displayTreeModel;
    private JTree _tree;
    private final AbstractFilter<Object> _filter = new AbstractFilter<Object>() {
        @Override
        public boolean isValueFiltered(Object value) {
            return !compare(convertElementToString(value), getSearchingText());
        }
    };

    public QuickTreeFilterField() {
    }

    public QuickTreeFilterField(TreeModel treeModel) {
        setTreeModel(treeModel);
    }

    public TreeModel getTreeModel() {
        return _treeModel;
    }

    /** Filters this model; the display model is made again over it. */
    public void setTreeModel(TreeModel treeModel) {
        _treeModel = treeModel;
        _displayTreeModel = treeModel == null ? null : new FilterableTreeModel(treeModel);
        if (_displayTreeModel != null) {
            _displayTreeModel.addFilter(_filter);
            _displayTreeModel.setFiltersApplied(true);
            applyFilter();
        }
    }

    /** The model that shows the nodes kept. */
    public FilterableTreeModel getDisplayTreeModel() {
        return _displayTreeModel;
    }

    public JTree getTree() {
        return _tree;
    }

    public void setTree(JTree tree) {
        _tree = tree;
    }

    @Override
    public void applyFilter() {
        if (_displayTreeModel != null) {
            _filter.setEnabled(!getSearchingText().isEmpty());
            _displayTreeModel.refresh();
            if (_tree != null && !getSearchingText().isEmpty()) {
                TreeUtils.expandAll(_tree, true);
            }
        }
    }
}
