/*
 * Replaces JIDE's com.jidesoft.grid.JideTable, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import java.awt.Component;

import javax.swing.CellRendererPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A JTable whose cells get their renderer and editor from {@link CellRendererManager} and
 * {@link CellEditorManager}, by the class and context that a {@link ContextSensitiveTableModel}
 * gives for each cell.
 */
public class JideTable extends JTable {

    private boolean _columnResizable;
    private boolean _rowAutoResizes;
    private boolean _alwaysRequestFocusForEditor;
    private boolean _autoSelectTextWhenStartsEditing;
    private boolean _autoStartCellEditing = true;
    private TableCellRenderer _defaultCellRenderer;

    public JideTable() {
    }

    public JideTable(TableModel model) {
        super(model);
    }

    public JideTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    public JideTable(int rows, int columns) {
        super(rows, columns);
    }

    public JideTable(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
    }

    // ---- settings

    public boolean isColumnResizable() {
        return _columnResizable;
    }

    /**
     * This stub only keeps the flag and nothing reads it; in JIDE's table it lets the user resize
     * columns by dragging cell borders in the table body, not only in the header.
     */
    public void setColumnResizable(boolean columnResizable) {
        _columnResizable = columnResizable;
    }

    public boolean isRowAutoResizes() {
        return _rowAutoResizes;
    }

    /**
     * Only kept here and nothing reads it; in JIDE's table a true value makes each row's height
     * follow the preferred heights of its cell renderers.
     */
    public void setRowAutoResizes(boolean rowAutoResizes) {
        _rowAutoResizes = rowAutoResizes;
    }

    public boolean isAlwaysRequestFocusForEditor() {
        return _alwaysRequestFocusForEditor;
    }

    public void setAlwaysRequestFocusForEditor(boolean alwaysRequestFocusForEditor) {
        _alwaysRequestFocusForEditor = alwaysRequestFocusForEditor;
    }

    public boolean isAutoSelectTextWhenStartsEditing() {
        return _autoSelectTextWhenStartsEditing;
    }

    public void setAutoSelectTextWhenStartsEditing(boolean autoSelectTextWhenStartsEditing) {
        _autoSelectTextWhenStartsEditing = autoSelectTextWhenStartsEditing;
    }

    public boolean isAutoStartCellEditing() {
        return _autoStartCellEditing;
    }

    public void setAutoStartCellEditing(boolean autoStartCellEditing) {
        _autoStartCellEditing = autoStartCellEditing;
        putClientProperty("JTable.autoStartsEdit", autoStartCellEditing);
    }

    @Override
    public boolean editCellAt(int row, int column, java.util.EventObject e) {
        boolean editing = super.editCellAt(row, column, e);
        if (editing) {
            Component editor = getEditorComponent();
            if (editor != null && _alwaysRequestFocusForEditor) {
                editor.requestFocusInWindow();
            }
            if (editor instanceof javax.swing.text.JTextComponent && _autoSelectTextWhenStartsEditing) {
                ((javax.swing.text.JTextComponent) editor).selectAll();
            }
        }
        return editing;
    }

    // ---- renderers and editors

    /** The renderer of the cells that no column, class or context gives one for. */
    public TableCellRenderer getDefaultCellRenderer() {
        return _defaultCellRenderer;
    }

    public void setDefaultCellRenderer(TableCellRenderer defaultCellRenderer) {
        _defaultCellRenderer = defaultCellRenderer;
    }

    /** The class of the value at a cell (view indexes). */
    public Class<?> getCellClassAt(int row, int column) {
        TableModel model = getModel();
        int modelColumn = convertColumnIndexToModel(column);
        if (model instanceof ContextSensitiveTableModel && row >= 0 && row < getRowCount()) {
            Class<?> type = ((ContextSensitiveTableModel) model).getCellClassAt(convertRowIndexToModel(row), modelColumn);
            if (type != null) {
                return type;
            }
        }
        return model.getColumnClass(modelColumn);
    }

    /** The converter context of a cell (view indexes), or null. */
    public ConverterContext getConverterContextAt(int row, int column) {
        TableModel model = getModel();
        if (model instanceof ContextSensitiveTableModel && row >= 0 && row < getRowCount()) {
            return ((ContextSensitiveTableModel) model).getConverterContextAt(convertRowIndexToModel(row),
                    convertColumnIndexToModel(column));
        }
        return null;
    }

    /** The editor context of a cell (view indexes), or null. */
    public EditorContext getEditorContextAt(int row, int column) {
        TableModel model = getModel();
        if (model instanceof ContextSensitiveTableModel && row >= 0 && row < getRowCount()) {
            return ((ContextSensitiveTableModel) model).getEditorContextAt(convertRowIndexToModel(row),
                    convertColumnIndexToModel(column));
        }
        return null;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        TableColumn tableColumn = getColumnModel().getColumn(column);
        if (tableColumn.getCellRenderer() != null) {
            return tableColumn.getCellRenderer();
        }
        TableCellRenderer renderer = CellRendererManager.findRenderer(getCellClassAt(row, column), getEditorContextAt(row, column));
        if (renderer != null) {
            return renderer;
        }
        if (_defaultCellRenderer != null) {
            return _defaultCellRenderer;
        }
        return super.getCellRenderer(row, column);
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        TableColumn tableColumn = getColumnModel().getColumn(column);
        if (tableColumn.getCellEditor() != null) {
            return tableColumn.getCellEditor();
        }
        return getDefaultCellEditor(row, column);
    }

    /** The editor that the class and context of the cell give (view indexes). */
    protected TableCellEditor getDefaultCellEditor(int row, int column) {
        TableCellEditor editor = CellEditorManager.findEditor(getCellClassAt(row, column), getEditorContextAt(row, column));
        return editor != null ? editor : super.getCellEditor(row, column);
    }

    /** The editor for the class of the column (view index). */
    public TableCellEditor getDefaultCellEditor(int column) {
        Class<?> type = getColumnClass(column);
        TableCellEditor editor = CellEditorManager.findEditor(type, null);
        return editor != null ? editor : getDefaultEditor(type);
    }

    /**
     * Lets go of a renderer component that was prepared to measure a cell: it is taken out of the
     * renderer pane that painting puts it in.
     */
    public void releaseRendererComponent(TableCellRenderer renderer, int row, int column, Component component) {
        if (component != null && component.getParent() instanceof CellRendererPane) {
            component.getParent().remove(component);
        }
    }

    /** Scrolls the table so the row shows (its first cell, with the cell's margins). */
    public void scrollRowToVisible(int row) {
        if (row >= 0 && row < getRowCount()) {
            scrollRectToVisible(getCellRect(row, 0, true));
        }
    }
}
