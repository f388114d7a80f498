/*
 * Replaces JIDE's com.jidesoft.grid.AbstractNode, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of the nodes: keeps the parent and the property change listeners.
 */
public abstract class AbstractNode implements Node {

    private Expandable _parent;
    private PropertyChangeSupport _propertyChangeSupport;

    @Override
    public Expandable getParent() {
        return _parent;
    }

    @Override
    public void setParent(Expandable parent) {
        _parent = parent;
    }

    /**
     * The depth of this node: 0 for a top row of a tree table model (a child of its hidden root)
     * and for a node without a parent, one more for each row above it.
     */
    @Override
    public int getLevel() {
        int level = 0;
        for (Expandable parent = getParent(); parent != null && !(parent instanceof TreeTableModel.Root);
             parent = parent.getParent()) {
            level++;
        }
        return level;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (_propertyChangeSupport == null) {
            _propertyChangeSupport = new PropertyChangeSupport(this);
        }
        _propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if (_propertyChangeSupport != null) {
            _propertyChangeSupport.removePropertyChangeListener(listener);
        }
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        if (_propertyChangeSupport != null) {
            _propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }
}
