/*
 * Replaces JIDE's com.jidesoft.grid.DefaultTableModelWrapper, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table model wrapper that shows the rows of the actual model through an index: the row i of
 * this model is the row getIndexes()[i] of the actual one (all of them in order when the index is
 * null). Subclasses fill the index, to sort or filter.
 */
public class DefaultTableModelWrapper extends AbstractTableModel
        implements TableModelWrapper, TableModelListener, ContextSensitiveTableModel {

    protected TableModel _model;
    protected int[] _indexes;
    private int[] _visualIndexes;

    public DefaultTableModelWrapper(TableModel model) {
        _model = model;
        if (model != null) {
            model.addTableModelListener(this);
        }
    }

    @Override
    public TableModel getActualModel() {
        return _model;
    }

    /** Shows another actual model. */
    public void setActualModel(TableModel model) {
        if (_model != null) {
            _model.removeTableModelListener(this);
        }
        int oldColumns = getColumnCount();
        _model = model;
        if (model != null) {
            model.addTableModelListener(this);
        }
        _indexes = null;
        _visualIndexes = null;
        if (oldColumns == getColumnCount()) {
            reindex();
        }
        else {
            rebuildIndexes();
            fireTableStructureChanged();
        }
    }

    public void addIndexChangeListener(IndexChangeListener listener) {
        listenerList.add(IndexChangeListener.class, listener);
    }

    public void removeIndexChangeListener(IndexChangeListener listener) {
        listenerList.remove(IndexChangeListener.class, listener);
    }

    /** Tells the index change listeners that the rows are about to move (start) or have moved (end). */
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
            fireTableDataChanged();
        }
        finally {
            fireIndexChanged(IndexChangeEvent.INDEX_CHANGE_END);
        }
    }

    public int[] getIndexes() {
        return _indexes;
    }

    public void setIndexes(int[] indexes) {
        _indexes = indexes;
        _visualIndexes = null;
    }

    @Override
    public int getActualRowAt(int row) {
        if (_indexes == null) {
            return row;
        }
        return row < 0 || row >= _indexes.length ? -1 : _indexes[row];
    }

    @Override
    public int getVisualRowAt(int actualRow) {
        if (_indexes == null) {
            return actualRow;
        }
        if (_visualIndexes == null) {
            int count = _model == null ? 0 : _model.getRowCount();
            int[] visual = new int[count];
            java.util.Arrays.fill(visual, -1);
            for (int i = 0; i < _indexes.length; i++) {
                if (_indexes[i] >= 0 && _indexes[i] < count) {
                    visual[_indexes[i]] = i;
                }
            }
            _visualIndexes = visual;
        }
        return actualRow < 0 || actualRow >= _visualIndexes.length ? -1 : _visualIndexes[actualRow];
    }

    @Override
    public int getRowCount() {
        if (_indexes != null) {
            return _indexes.length;
        }
        return _model == null ? 0 : _model.getRowCount();
    }

    @Override
    public int getColumnCount() {
        return _model == null ? 0 : _model.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return _model.getColumnName(getActualColumnAt(column));
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return _model.getColumnClass(getActualColumnAt(column));
    }

    @Override
    public Object getValueAt(int row, int column) {
        int actualRow = getActualRowAt(row);
        return actualRow < 0 ? null : _model.getValueAt(actualRow, getActualColumnAt(column));
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        int actualRow = getActualRowAt(row);
        if (actualRow >= 0) {
            _model.setValueAt(value, actualRow, getActualColumnAt(column));
        }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        int actualRow = getActualRowAt(row);
        return actualRow >= 0 && _model.isCellEditable(actualRow, getActualColumnAt(column));
    }

    @Override
    public ConverterContext getConverterContextAt(int row, int column) {
        if (_model instanceof ContextSensitiveTableModel) {
            int actualRow = getActualRowAt(row);
            return ((ContextSensitiveTableModel) _model).getConverterContextAt(actualRow, getActualColumnAt(column));
        }
        return null;
    }

    @Override
    public EditorContext getEditorContextAt(int row, int column) {
        if (_model instanceof ContextSensitiveTableModel) {
            int actualRow = getActualRowAt(row);
            return ((ContextSensitiveTableModel) _model).getEditorContextAt(actualRow, getActualColumnAt(column));
        }
        return null;
    }

    @Override
    public Class<?> getCellClassAt(int row, int column) {
        if (_model instanceof ContextSensitiveTableModel) {
            int actualRow = getActualRowAt(row);
            return ((ContextSensitiveTableModel) _model).getCellClassAt(actualRow, getActualColumnAt(column));
        }
        return getColumnClass(column);
    }

    /**
     * Passes a change of the actual model on. With an index, the rows may have moved: the index is
     * worked out again (see {@link #rebuildIndexes()}) and the whole table is reported changed.
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            _indexes = null;
            _visualIndexes = null;
            rebuildIndexes();
            fireTableStructureChanged();
            return;
        }
        if (_indexes == null && !hasIndexes()) {
            fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
            return;
        }
        reindex();
    }

    /** Whether this wrapper keeps an index of its own (sorted, filtered); false here. */
    protected boolean hasIndexes() {
        return false;
    }

    /** Works out the index again after the actual model changed; nothing here. */
    protected void rebuildIndexes() {
        _visualIndexes = null;
    }
}
