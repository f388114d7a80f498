/*
 * Replaces JIDE's com.jidesoft.list.DefaultListModelWrapper, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.list;

import com.jidesoft.grid.IndexChangeEvent;
import com.jidesoft.grid.IndexChangeListener;

import java.util.Arrays;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * A list model wrapper that shows the elements of the actual model through an index (all of them
 * in order when the index is null); subclasses fill the index, to sort or filter. Index change
 * listeners hear before and after the elements move.
 */
public class DefaultListModelWrapper extends AbstractListModel<Object> implements ListModelWrapper, ListDataListener {

    private static final long serialVersionUID = 1L;

    protected ListModel<?> _model;
    protected int[] _indexes;

    public DefaultListModelWrapper(ListModel<?> model) {
        _model = model;
        if (model != null) {
            model.addListDataListener(this);
        }
    }

    @Override
    public ListModel<?> getActualModel() {
        return _model;
    }

    public void setActualModel(ListModel<?> model) {
        if (_model != null) {
            _model.removeListDataListener(this);
        }
        _model = model;
        if (model != null) {
            model.addListDataListener(this);
        }
        reindex();
    }

    @Override
    public int getSize() {
        if (_indexes != null) {
            return _indexes.length;
        }
        return _model == null ? 0 : _model.getSize();
    }

    @Override
    public Object getElementAt(int index) {
        int actual = getActualIndexAt(index);
        return actual < 0 ? null : _model.getElementAt(actual);
    }

    @Override
    public int getActualIndexAt(int index) {
        if (_indexes == null) {
            return index;
        }
        return index < 0 || index >= _indexes.length ? -1 : _indexes[index];
    }

    @Override
    public int getVisualIndexAt(int actualIndex) {
        if (_indexes == null) {
            return actualIndex;
        }
        for (int i = 0; i < _indexes.length; i++) {
            if (_indexes[i] == actualIndex) {
                return i;
            }
        }
        return -1;
    }

    public int[] getIndexes() {
        return _indexes == null ? null : Arrays.copyOf(_indexes, _indexes.length);
    }

    public void addIndexChangeListener(IndexChangeListener listener) {
        listenerList.add(IndexChangeListener.class, listener);
    }

    public void removeIndexChangeListener(IndexChangeListener listener) {
        listenerList.remove(IndexChangeListener.class, listener);
    }

    protected void fireIndexChanged(int type) {
        IndexChangeEvent event = null;
        for (IndexChangeListener listener : listenerList.getListeners(IndexChangeListener.class)) {
            if (event == null) {
                event = new IndexChangeEvent(this, type);
            }
            listener.indexChanged(event);
        }
    }

    /** Works the index out again and tells the listeners, between index change events. */
    protected void reindex() {
        fireIndexChanged(IndexChangeEvent.INDEX_CHANGE_START);
        try {
            rebuildIndexes();
            fireContentsChanged(this, 0, Math.max(0, getSize() - 1));
        }
        finally {
            fireIndexChanged(IndexChangeEvent.INDEX_CHANGE_END);
        }
    }

    /** Works the index out again after the actual model changed; none here. */
    protected void rebuildIndexes() {
        _indexes = null;
    }

    @Override
    public void intervalAdded(ListDataEvent e) {
        if (_indexes == null && getClass() == DefaultListModelWrapper.class) {
            fireIntervalAdded(this, e.getIndex0(), e.getIndex1());
        }
        else {
            reindex();
        }
    }

    @Override
    public void intervalRemoved(ListDataEvent e) {
        if (_indexes == null && getClass() == DefaultListModelWrapper.class) {
            fireIntervalRemoved(this, e.getIndex0(), e.getIndex1());
        }
        else {
            reindex();
        }
    }

    @Override
    public void contentsChanged(ListDataEvent e) {
        reindex();
    }
}
