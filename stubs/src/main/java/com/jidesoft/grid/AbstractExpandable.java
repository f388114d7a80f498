/*
 * Replaces JIDE's com.jidesoft.grid.AbstractExpandable, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the expandable nodes: keeps the children and the expanded state, and tells the tree
 * table model that shows the node when they change.
 */
public abstract class AbstractExpandable extends AbstractNode implements Expandable {

    private List<Object> _children;
    private boolean _expanded;
    private boolean _expandable = true;

    @Override
    public boolean isExpanded() {
        return _expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        if (_expanded != expanded) {
            _expanded = expanded;
            firePropertyChange("expanded", !expanded, expanded);
            TreeTableModel<?> model = findTreeTableModel();
            if (model != null) {
                model.refreshVisibleRows();
            }
        }
    }

    @Override
    public boolean isExpandable() {
        return _expandable;
    }

    @Override
    public void setExpandable(boolean expandable) {
        _expandable = expandable;
    }

    @Override
    public boolean hasChildren() {
        List<?> children = getChildren();
        return children != null && !children.isEmpty();
    }

    /** Whether a child is shown: this node has children and is expanded. */
    public boolean hasVisibleChildren() {
        return isExpanded() && hasChildren();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public List getChildren() {
        return _children;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setChildren(List<?> children) {
        _children = (List<Object>) children;
        if (children != null) {
            for (Object child : children) {
                if (child instanceof Node) {
                    ((Node) child).setParent(this);
                }
            }
        }
        notifyChildrenChanged();
    }

    @Override
    public int getChildrenCount() {
        List<?> children = getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getChildAt(int index) {
        List<?> children = getChildren();
        return children == null || index < 0 || index >= children.size() ? null : children.get(index);
    }

    @Override
    public int getChildIndex(Object child) {
        List<?> children = getChildren();
        return children == null ? -1 : children.indexOf(child);
    }

    @Override
    public Object addChild(Object child) {
        return addChild(getChildrenCount(), child);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object addChild(int index, Object child) {
        List<Object> children = getChildren();
        if (children == null) {
            children = _children = new ArrayList<>();
        }
        if (index < 0 || index > children.size()) {
            index = children.size();
        }
        children.add(index, child);
        if (child instanceof Node) {
            ((Node) child).setParent(this);
        }
        notifyChildrenChanged();
        return child;
    }

    @Override
    public boolean removeChild(Object child) {
        List<?> children = getChildren();
        if (children == null || !children.remove(child)) {
            return false;
        }
        if (child instanceof Node && ((Node) child).getParent() == this) {
            ((Node) child).setParent(null);
        }
        notifyChildrenChanged();
        return true;
    }

    @Override
    public void removeAllChildren() {
        List<?> children = getChildren();
        if (children != null && !children.isEmpty()) {
            for (Object child : children) {
                if (child instanceof Node && ((Node) child).getParent() == this) {
                    ((Node) child).setParent(null);
                }
            }
            children.clear();
            notifyChildrenChanged();
        }
    }

    /** Tells the tree table model that shows this node that its children changed. */
    public void notifyChildrenChanged() {
        TreeTableModel<?> model = findTreeTableModel();
        if (model != null) {
            model.refreshVisibleRows();
        }
    }

    /** The tree table model whose root is above this node, or null. */
    TreeTableModel<?> findTreeTableModel() {
        Object node = this;
        while (node instanceof Expandable) {
            if (node instanceof TreeTableModel.Root) {
                return ((TreeTableModel.Root) node).getModel();
            }
            node = ((Expandable) node).getParent();
        }
        return null;
    }
}
