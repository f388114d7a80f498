/*
 * Replaces JIDE's com.jidesoft.list.JideList, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.list;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * A JList that can be told to select nothing when clicked outside its elements.
 */
public class JideList extends JList<Object> {

    private static final long serialVersionUID = 1L;

    private boolean _clickInCellOnly;

    public JideList() {
    }

    @SuppressWarnings("unchecked")
    public JideList(ListModel<?> model) {
        super((ListModel<Object>) model);
    }

    public JideList(Object[] listData) {
        super(listData);
    }

    public JideList(Vector<?> listData) {
        super(listData);
    }

    public boolean isClickInCellOnly() {
        return _clickInCellOnly;
    }

    public void setClickInCellOnly(boolean clickInCellOnly) {
        _clickInCellOnly = clickInCellOnly;
    }

    @Override
    public int locationToIndex(java.awt.Point location) {
        int index = super.locationToIndex(location);
        if (_clickInCellOnly && index >= 0 && !getCellBounds(index, index).contains(location)) {
            return -1;
        }
        return index;
    }
}
