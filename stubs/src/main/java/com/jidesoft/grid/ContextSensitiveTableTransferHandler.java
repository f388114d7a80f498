/*
 * Replaces JIDE's com.jidesoft.grid.ContextSensitiveTableTransferHandler, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.utils.BasicTransferable;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/**
 * Copies the selected cells of a table as text (tab between columns, a line a row, each value
 * through its converter), and, when imports are accepted, pastes text into the cells from the
 * selected one on, each value converted back to its cell's class.
 */
public class ContextSensitiveTableTransferHandler extends TransferHandler {

    private static final long serialVersionUID = 1L;

    private boolean _acceptImport;

    public boolean isAcceptImport() {
        return _acceptImport;
    }

    public void setAcceptImport(boolean acceptImport) {
        _acceptImport = acceptImport;
    }

    @Override
    public int getSourceActions(JComponent c) {
        return COPY;
    }

    /** The text of a cell's value, through the converter of its class and context. */
    protected String convertElementToString(JTable table, int row, int column, Object value) {
        if (value == null) {
            return "";
        }
        Class<?> type = table instanceof JideTable ? ((JideTable) table).getCellClassAt(row, column) : value.getClass();
        ConverterContext context = table instanceof JideTable ? ((JideTable) table).getConverterContextAt(row, column) : null;
        String text = ObjectConverterManager.toString(value, type == null ? value.getClass() : type, context);
        return text != null ? text : value.toString();
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        if (!(c instanceof JTable)) {
            return null;
        }
        JTable table = (JTable) c;
        int[] rows = table.getSelectedRows();
        int[] columns = table.getColumnSelectionAllowed() ? table.getSelectedColumns() : allColumns(table);
        if (rows.length == 0 || columns.length == 0) {
            return null;
        }
        StringBuilder plain = new StringBuilder();
        StringBuilder html = new StringBuilder("<html><table>");
        for (int row : rows) {
            html.append("<tr>");
            for (int i = 0; i < columns.length; i++) {
                String text = convertElementToString(table, row, columns[i], table.getValueAt(row, columns[i]));
                plain.append(text).append(i < columns.length - 1 ? "\t" : "\n");
                html.append("<td>").append(text).append("</td>");
            }
            html.append("</tr>");
        }
        html.append("</table></html>");
        return new BasicTransferable(plain.toString(), html.toString());
    }

    private static int[] allColumns(JTable table) {
        int[] columns = new int[table.getColumnCount()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = i;
        }
        return columns;
    }

    @Override
    public boolean canImport(TransferSupport support) {
        return _acceptImport && support.isDataFlavorSupported(DataFlavor.stringFlavor)
                && support.getComponent() instanceof JTable;
    }

    @Override
    public boolean importData(TransferSupport support) {
        if (!canImport(support)) {
            return false;
        }
        JTable table = (JTable) support.getComponent();
        String text;
        try {
            text = (String) support.getTransferable().getTransferData(DataFlavor.stringFlavor);
        }
        catch (UnsupportedFlavorException | IOException e) {
            return false;
        }
        int startRow = Math.max(0, table.getSelectionModel().getLeadSelectionIndex());
        int startColumn = Math.max(0, table.getColumnModel().getSelectionModel().getLeadSelectionIndex());
        String[] lines = text.split("\r?\n");
        boolean changed = false;
        for (int r = 0; r < lines.length && startRow + r < table.getRowCount(); r++) {
            String[] values = lines[r].split("\t", -1);
            for (int c = 0; c < values.length && startColumn + c < table.getColumnCount(); c++) {
                int row = startRow + r;
                int column = startColumn + c;
                if (!table.isCellEditable(row, column)) {
                    continue;
                }
                Class<?> type = table instanceof JideTable ? ((JideTable) table).getCellClassAt(row, column) : table.getColumnClass(column);
                ConverterContext context = table instanceof JideTable ? ((JideTable) table).getConverterContextAt(row, column) : null;
                Object value = type == null || type == String.class || type == Object.class ? values[c]
                        : ObjectConverterManager.fromString(values[c], type, context);
                if (value != null || type == String.class) {
                    table.setValueAt(value, row, column);
                    changed = true;
                }
            }
        }
        return changed;
    }
}
