/*
 * Replaces JIDE's com.jidesoft.tree.DefaultTreeModelWrapper, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.tree;

import com.jidesoft.list.DefaultListModelWrapper;
import com.jidesoft.list.ListModelWrapper;

import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A tree model wrapper that shows the children of each node through a list model wrapper made
 * for that node (see {@link #createListModelWrapper} and {@link #configureListModelWrapper});
 * subclasses sort or filter them. A change of the actual model is passed on as a change of the
 * structure under the node that changed.
 */
public class DefaultTreeModelWrapper extends AbstractTreeModel implements TreeModelWrapper, TreeModelListener {

    protected TreeModel _model;
    private final Map<Object, ListModelWrapper> _wrappers = new HashMap<>();

    public DefaultTreeModelWrapper(TreeModel model) {
        _model = model;
        if (model != null) {
            model.addTreeModelListener(this);
        }
    }

    @Override
    public TreeModel getActualModel() {
        return _model;
    }

    /** The children of the node in the actual model, as a list model. */
    protected ListModel<Object> getChildrenOf(Object node) {
        return new AbstractListModel<Object>() {
            private static final long serialVersionUID = 1L;

            @Override
            public int getSize() {
                return _model.getChildCount(node);
            }

            @Override
            public Object getElementAt(int index) {
                return _model.getChild(node, index);
            }
        };
    }

    /** Makes the wrapper of the children of the node; here one that shows them as they are. */
    protected ListModelWrapper createListModelWrapper(Object node) {
        return new DefaultListModelWrapper(getChildrenOf(node));
    }

    /** Sets up the wrapper made for the node; subclasses set its comparator or filters. */
    protected void configureListModelWrapper(ListModelWrapper listModelForNode, Object node) {
    }

    /** The wrapper of the children of the node. */
    protected ListModelWrapper getListModelWrapper(Object node) {
        ListModelWrapper wrapper = _wrappers.get(node);
        if (wrapper == null) {
            wrapper = createListModelWrapper(node);
            configureListModelWrapper(wrapper, node);
            _wrappers.put(node, wrapper);
        }
        return wrapper;
    }

    /** Forgets the wrappers, so that they are made again from the actual model. */
    protected void clearWrappers() {
        _wrappers.clear();
    }

    @Override
    public Object getRoot() {
        return _model.getRoot();
    }

    @Override
    public Object getChild(Object parent, int index) {
        return getListModelWrapper(parent).getElementAt(index);
    }

    @Override
    public int getChildCount(Object parent) {
        return _model.isLeaf(parent) ? 0 : getListModelWrapper(parent).getSize();
    }

    @Override
    public boolean isLeaf(Object node) {
        return _model.isLeaf(node);
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        ListModelWrapper wrapper = getListModelWrapper(parent);
        for (int i = 0; i < wrapper.getSize(); i++) {
            if (wrapper.getElementAt(i) == child || wrapper.getElementAt(i) != null && wrapper.getElementAt(i).equals(child)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
        _model.valueForPathChanged(path, newValue);
    }

    /** Works everything out again from the actual model, and tells the listeners. */
    public void refresh() {
        clearWrappers();
        Object root = getRoot();
        if (root != null) {
            fireTreeStructureChanged(this, new TreePath(root));
        }
    }

    private void structureChangedUnder(TreeModelEvent e) {
        clearWrappers();
        TreePath path = e.getTreePath();
        if (path == null && getRoot() != null) {
            path = new TreePath(getRoot());
        }
        if (path != null) {
            fireTreeStructureChanged(this, path);
        }
    }

    @Override
    public void treeNodesChanged(TreeModelEvent e) {
        clearWrappers();
        TreePath path = e.getTreePath();
        Object[] children = e.getChildren();
        if (path == null || children == null) {
            structureChangedUnder(e);
            return;
        }
        int[] indices = new int[children.length];
        for (int i = 0; i < children.length; i++) {
            indices[i] = getIndexOfChild(path.getLastPathComponent(), children[i]);
            if (indices[i] < 0) {
                structureChangedUnder(e);
                return;
            }
        }
        fireTreeNodesChanged(this, path.getPath(), indices, children);
    }

    @Override
    public void treeNodesInserted(TreeModelEvent e) {
        structureChangedUnder(e);
    }

    @Override
    public void treeNodesRemoved(TreeModelEvent e) {
        structureChangedUnder(e);
    }

    @Override
    public void treeStructureChanged(TreeModelEvent e) {
        structureChangedUnder(e);
    }
}
