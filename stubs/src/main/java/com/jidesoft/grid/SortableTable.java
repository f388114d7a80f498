/*
 * Replaces JIDE's com.jidesoft.grid.SortableTable, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table whose model is shown through a {@link SortableTableModel}: clicking a column header
 * sorts the rows by that column (ascending, descending, then unsorted); the selected rows stay
 * selected when the rows move.
 */
public class SortableTable extends CategorizedTable {

    private boolean _sortable = true;
    private boolean _preserveSelectionsAfterSorting = true;
    /** Set on first use: the table's model is set while the super constructor runs. */
    private IndexChangeListener _selectionKeeper;

    private IndexChangeListener getSelectionKeeper() {
        if (_selectionKeeper == null) {
            _selectionKeeper = new SelectionKeeper();
        }
        return _selectionKeeper;
    }

    /** Keeps the selected rows selected while the wrapper models move them. */
    private class SelectionKeeper implements IndexChangeListener {
        private List<Integer> _saved;

        @Override
        public void indexChanged(IndexChangeEvent event) {
            if (!_preserveSelectionsAfterSorting) {
                return;
            }
            TableModel model = getModel();
            if (event.getType() == IndexChangeEvent.INDEX_CHANGE_START) {
                _saved = new ArrayList<>();
                for (int row : getSelectedRows()) {
                    int actual = TableModelWrapperUtils.getActualRowAt(model, convertRowIndexToModel(row));
                    if (actual >= 0) {
                        _saved.add(actual);
                    }
                }
            }
            else if (_saved != null && !_saved.isEmpty()) {
                getSelectionModel().setValueIsAdjusting(true);
                try {
                    clearSelection();
                    for (int actual : _saved) {
                        int row = TableModelWrapperUtils.getRowAt(model, actual);
                        if (row >= 0 && row < getRowCount()) {
                            int view = convertRowIndexToView(row);
                            addRowSelectionInterval(view, view);
                        }
                    }
                }
                finally {
                    getSelectionModel().setValueIsAdjusting(false);
                    _saved = null;
                }
            }
        }
    }

    public SortableTable() {
        this(null);
    }

    public SortableTable(TableModel model) {
        super(model);
    }

    public SortableTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    public SortableTable(int rows, int columns) {
        super(rows, columns);
    }

    public SortableTable(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
    }

    @Override
    public void setModel(TableModel model) {
        if (model != null && !(model instanceof ISortableTableModel)) {
            ISortableTableModel sortable = createSortableTableModel(model);
            if (sortable != null) {
                model = sortable;
            }
        }
        TableModel old = getModel();
        if (old instanceof DefaultTableModelWrapper) {
            ((DefaultTableModelWrapper) old).removeIndexChangeListener(getSelectionKeeper());
        }
        super.setModel(model);
        if (model instanceof DefaultTableModelWrapper) {
            ((DefaultTableModelWrapper) model).addIndexChangeListener(getSelectionKeeper());
        }
    }

    /** Makes the sortable model that shows the model; null shows the model as it is. */
    protected ISortableTableModel createSortableTableModel(TableModel model) {
        return new SortableTableModel(model);
    }

    /** The sortable model that the table shows, or null. */
    public ISortableTableModel getSortableTableModel() {
        TableModel model = TableModelWrapperUtils.getActualTableModel(getModel(), ISortableTableModel.class);
        return model instanceof ISortableTableModel ? (ISortableTableModel) model : null;
    }

    @Override
    protected JTableHeader createDefaultTableHeader() {
        return new SortableTableHeader(getColumnModel());
    }

    /**
     * Whether the columns, and the properties set on them, are made again when the model's
     * structure changes (as the table's auto-create of columns does).
     */
    public boolean isClearPropertyAtStructureChange() {
        return getAutoCreateColumnsFromModel();
    }

    public void setClearPropertyAtStructureChange(boolean clear) {
        setAutoCreateColumnsFromModel(clear);
    }

    public boolean isSortable() {
        return _sortable;
    }

    public void setSortable(boolean sortable) {
        _sortable = sortable;
    }

    /** Whether the rows can be sorted by the column (model index). */
    public boolean isColumnSortable(int column) {
        ISortableTableModel model = getSortableTableModel();
        return _sortable && model != null && model.isColumnSortable(column);
    }

    public void setColumnSortable(int column, boolean sortable) {
        ISortableTableModel model = getSortableTableModel();
        if (model != null) {
            model.setColumnSortable(column, sortable);
        }
    }

    public boolean isMultiColumnSortable() {
        ISortableTableModel model = getSortableTableModel();
        return model != null && model.isMultiColumnSortable();
    }

    public void setMultiColumnSortable(boolean multiColumnSortable) {
        ISortableTableModel model = getSortableTableModel();
        if (model != null) {
            model.setMultiColumnSortable(multiColumnSortable);
        }
    }

    public boolean isPreserveSelectionsAfterSorting() {
        return _preserveSelectionsAfterSorting;
    }

    public void setPreserveSelectionsAfterSorting(boolean preserveSelectionsAfterSorting) {
        _preserveSelectionsAfterSorting = preserveSelectionsAfterSorting;
    }

    /** Sorts by the column (model index), ascending first, then reversed. */
    public void sortColumn(int column) {
        ISortableTableModel model = getSortableTableModel();
        if (model != null && isColumnSortable(column)) {
            model.sortColumn(column);
        }
    }

    public void sortColumn(int column, boolean multiple, boolean ascending) {
        ISortableTableModel model = getSortableTableModel();
        if (model != null && isColumnSortable(column)) {
            model.sortColumn(column, multiple, ascending);
        }
    }

    /** Sorts by the column of the model that has that name; nothing when none has. */
    public void sortColumn(String columnName, boolean multiple, boolean ascending) {
        javax.swing.table.TableModel model = getModel();
        for (int column = 0; model != null && column < model.getColumnCount(); column++) {
            if (model.getColumnName(column).equals(columnName)) {
                sortColumn(column, multiple, ascending);
                return;
            }
        }
    }

    /** The next sort of a column clicked in the header: ascending, descending, then unsorted. */
    public void toggleSortOrder(int column, boolean multiple) {
        ISortableTableModel model = getSortableTableModel();
        if (model == null || !isColumnSortable(column)) {
            return;
        }
        if (!model.isColumnSorted(column)) {
            model.sortColumn(column, multiple, true);
        }
        else if (model.isColumnAscending(column)) {
            model.sortColumn(column, multiple, false);
        }
        else if (model instanceof SortableTableModel) {
            ((SortableTableModel) model).unsortColumn(column);
        }
        else {
            model.unsort();
        }
        getTableHeader().repaint();
    }

    public void unsort() {
        ISortableTableModel model = getSortableTableModel();
        if (model != null) {
            model.unsort();
        }
    }
}
