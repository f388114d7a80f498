/*
 * Replaces JIDE's com.jidesoft.grid.TableScrollPane, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

/**
 * A scroll pane that shows a table model in two tables side by side: the header columns of a
 * {@link MultiTableModel} in the row header table, which does not scroll sideways, and the other
 * columns in the main table. Both show the rows in one order (sorting by a header click sorts
 * both) and share one row selection.
 */
public class TableScrollPane extends JScrollPane {

    private static final long serialVersionUID = 1L;

    private TableModel _model;
    private SortableTableModel _sortableModel;
    private JTable _mainTable;
    private JTable _rowHeaderTable;
    private final boolean _sortable;

    public TableScrollPane() {
        this(null, null, null, true);
    }

    public TableScrollPane(TableModel model) {
        this(model, null, null, true);
    }

    public TableScrollPane(TableModel model, boolean sortable) {
        this(model, null, null, sortable);
    }

    /** The header and footer models are not shown here; the model's header columns are. */
    public TableScrollPane(TableModel model, TableModel headerModel, TableModel footerModel, boolean sortable) {
        _sortable = sortable;
        setModel(model);
    }

    /** Makes a table that shows a part of the columns. */
    protected JTable createTable(TableModel model, boolean frozen, int flags) {
        return new SortableTable(model);
    }

    public TableModel getModel() {
        return _model;
    }

    /** Shows the model: its header columns in the row header table, the others in the main table. */
    public void setModel(TableModel model) {
        _model = model;
        if (model == null) {
            setViewportView(null);
            setRowHeaderView(null);
            _mainTable = null;
            _rowHeaderTable = null;
            return;
        }
        _sortableModel = new SortableTableModel(model);
        List<Integer> header = new ArrayList<>();
        List<Integer> main = new ArrayList<>();
        TableModel multi = TableModelWrapperUtils.getActualTableModel(model, MultiTableModel.class);
        for (int i = 0; i < model.getColumnCount(); i++) {
            // Only header columns get a table of their own here; every other column, footer
            // columns included, goes into the main table. JIDE's TableScrollPane shows the footer
            // columns of a MultiTableModel in a separate table on the right.
            boolean isHeader = multi instanceof MultiTableModel
                    && ((MultiTableModel) multi).getColumnType(i) == MultiTableModel.HEADER_COLUMN;
            (isHeader ? header : main).add(i);
        }
        _mainTable = createTable(new ColumnsModel(_sortableModel, main), false, 0);
        prepare(_mainTable, main);
        setViewportView(_mainTable);
        if (header.isEmpty()) {
            _rowHeaderTable = null;
            setRowHeaderView(null);
            setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, null);
        }
        else {
            _rowHeaderTable = createTable(new ColumnsModel(_sortableModel, header), true, 1);
            prepare(_rowHeaderTable, header);
            _rowHeaderTable.setSelectionModel(_mainTable.getSelectionModel());
            _rowHeaderTable.setRowHeight(_mainTable.getRowHeight());
            _rowHeaderTable.setPreferredScrollableViewportSize(_rowHeaderTable.getPreferredSize());
            JViewport rowHeader = new JViewport();
            rowHeader.setView(_rowHeaderTable);
            rowHeader.setPreferredSize(_rowHeaderTable.getPreferredSize());
            setRowHeader(rowHeader);
            setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, _rowHeaderTable.getTableHeader());
        }
    }

    /** Sorting happens in the shared model: a header click there sorts both tables. */
    private void prepare(JTable table, List<Integer> columns) {
        if (table instanceof SortableTable) {
            ((SortableTable) table).setSortable(false);
        }
        if (table.getTableHeader() != null && _sortable) {
            table.getTableHeader().addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    if (!SwingUtilities.isLeftMouseButton(e) || e.getClickCount() != 1) {
                        return;
                    }
                    int view = table.getTableHeader().columnAtPoint(e.getPoint());
                    if (view < 0) {
                        return;
                    }
                    int column = columns.get(table.convertColumnIndexToModel(view));
                    if (!_sortableModel.isColumnSorted(column)) {
                        _sortableModel.sortColumn(column, false, true);
                    }
                    else if (_sortableModel.isColumnAscending(column)) {
                        _sortableModel.sortColumn(column, false, false);
                    }
                    else {
                        _sortableModel.unsort();
                    }
                    repaint();
                }
            });
        }
    }

    public JTable getMainTable() {
        return _mainTable;
    }

    public JTable getRowHeaderTable() {
        return _rowHeaderTable;
    }

    /** Whether a cell of either table is being edited. */
    public boolean isEditing() {
        return _mainTable != null && _mainTable.isEditing() || _rowHeaderTable != null && _rowHeaderTable.isEditing();
    }

    /** The editor of the cell being edited, or null. */
    public TableCellEditor getCellEditor() {
        if (_mainTable != null && _mainTable.isEditing()) {
            return _mainTable.getCellEditor();
        }
        if (_rowHeaderTable != null && _rowHeaderTable.isEditing()) {
            return _rowHeaderTable.getCellEditor();
        }
        return null;
    }

    /** Shows some of the columns of a model. */
    private static class ColumnsModel extends AbstractTableModel implements TableModelWrapper {
        private static final long serialVersionUID = 1L;
        private final TableModel _model;
        private final List<Integer> _columns;

        ColumnsModel(TableModel model, List<Integer> columns) {
            _model = model;
            _columns = columns;
            model.addTableModelListener(e -> {
                if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
                    fireTableStructureChanged();
                }
                else if (e.getColumn() == TableModelEvent.ALL_COLUMNS || !_columns.contains(e.getColumn())) {
                    fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), TableModelEvent.ALL_COLUMNS, e.getType()));
                }
                else {
                    fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), _columns.indexOf(e.getColumn()), e.getType()));
                }
            });
        }

        @Override
        public TableModel getActualModel() {
            return _model;
        }

        @Override
        public int getActualColumnAt(int column) {
            return column < 0 || column >= _columns.size() ? -1 : _columns.get(column);
        }

        @Override
        public int getVisualColumnAt(int actualColumn) {
            return _columns.indexOf(actualColumn);
        }

        @Override
        public int getRowCount() {
            return _model.getRowCount();
        }

        @Override
        public int getColumnCount() {
            return _columns.size();
        }

        @Override
        public String getColumnName(int column) {
            return _model.getColumnName(_columns.get(column));
        }

        @Override
        public Class<?> getColumnClass(int column) {
            return _model.getColumnClass(_columns.get(column));
        }

        @Override
        public Object getValueAt(int row, int column) {
            return _model.getValueAt(row, _columns.get(column));
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            _model.setValueAt(value, row, _columns.get(column));
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return _model.isCellEditable(row, _columns.get(column));
        }
    }
}
