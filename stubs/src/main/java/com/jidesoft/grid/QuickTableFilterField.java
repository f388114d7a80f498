/*
 * Replaces JIDE's com.jidesoft.grid.QuickTableFilterField, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A quick filter field over a table model: its display model (show that one in the table) keeps
 * the rows one of whose searched columns matches the text.
 */
public class QuickTableFilterField extends QuickFilterField {

    private static final long serialVersionUID = 1L;

    private TableModel _tableModel;
    private FilterableTableModel _displayTableModel;
    private int[] _columnIndices;
    private JTable _table;
    private final QuickFilter _filter = new QuickFilter();

    public QuickTableFilterField() {
    }

    public QuickTableFilterField(TableModel tableModel) {
        setTableModel(tableModel);
    }

    public QuickTableFilterField(TableModel tableModel, int[] columnIndices) {
        _columnIndices = columnIndices == null ? null : columnIndices.clone();
        setTableModel(tableModel);
    }

    public TableModel getTableModel() {
        return _tableModel;
    }

    /** Filters this model; the display model is made again over it. */
    public void setTableModel(TableModel tableModel) {
        _tableModel = tableModel;
        _displayTableModel = tableModel == null ? null : createDisplayTableModel(tableModel);
        if (_displayTableModel != null) {
            _displayTableModel.addFilter(_filter);
            _displayTableModel.setFiltersApplied(true);
            applyFilter();
        }
    }

    /** Makes the filterable model over the table model. */
    protected FilterableTableModel createDisplayTableModel(TableModel tableModel) {
        if (TableModelWrapperUtils.getActualTableModel(tableModel, ITreeTableModel.class) instanceof ITreeTableModel) {
            return new FilterableTreeTableModel<Row>(tableModel);
        }
        return new FilterableTableModel(tableModel);
    }

    /** The model that shows the rows kept. */
    public IFilterableTableModel getDisplayTableModel() {
        return _displayTableModel;
    }

    public JTable getTable() {
        return _table;
    }

    public void setTable(JTable table) {
        _table = table;
    }

    public int[] getColumnIndices() {
        return _columnIndices == null ? null : _columnIndices.clone();
    }

    /** The columns searched (model indexes of the table model); null searches all. */
    public void setColumnIndices(int[] columnIndices) {
        _columnIndices = columnIndices == null ? null : columnIndices.clone();
        applyFilter();
    }

    public void setSearchingColumnIndices(int[] columnIndices) {
        setColumnIndices(columnIndices);
    }

    /** Whether the column is searched. */
    protected boolean shouldColumnBeIncluded(int column) {
        if (_columnIndices == null) {
            return true;
        }
        for (int index : _columnIndices) {
            if (index == column) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void applyFilter() {
        if (_displayTableModel != null) {
            _filter.setEnabled(!getSearchingText().isEmpty());
            _displayTableModel.refresh();
        }
    }

    /** Keeps the rows one of whose searched columns matches the text. */
    private class QuickFilter extends AbstractTableFilter<Object> {
        @Override
        public boolean isValueFiltered(Object value) {
            if (!shouldColumnBeIncluded(getColumnIndex())) {
                return true;
            }
            return !compare(convertElementToString(value), getSearchingText());
        }
    }
}
