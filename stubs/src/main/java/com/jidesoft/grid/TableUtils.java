/*
 * Replaces JIDE's com.jidesoft.grid.TableUtils, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Fits the widths of a table's columns to their content, and saves and restores the order,
 * widths and visibility of the columns as a string that names them by their titles.
 */
public class TableUtils {

    private static final int MARGIN = 6;

    private TableUtils() {
    }

    /** The width that fits the header and the cells of the column (view index). */
    public static int getPreferredColumnWidth(JTable table, int column, boolean considerHeader) {
        int width = 0;
        TableColumn tableColumn = table.getColumnModel().getColumn(column);
        if (considerHeader) {
            TableCellRenderer renderer = tableColumn.getHeaderRenderer();
            if (renderer == null && table.getTableHeader() != null) {
                renderer = table.getTableHeader().getDefaultRenderer();
            }
            if (renderer != null) {
                Component c = renderer.getTableCellRendererComponent(table, tableColumn.getHeaderValue(), false, false, -1, column);
                width = c.getPreferredSize().width;
            }
        }
        for (int row = 0; row < table.getRowCount(); row++) {
            Component c = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
            width = Math.max(width, c.getPreferredSize().width);
        }
        return width + table.getIntercellSpacing().width + MARGIN;
    }

    /** Fits the width of the column (view index) to its content. */
    public static int autoResizeColumn(JTable table, int column, boolean considerHeader) {
        int width = getPreferredColumnWidth(table, column, considerHeader);
        TableColumn tableColumn = table.getColumnModel().getColumn(column);
        tableColumn.setPreferredWidth(width);
        tableColumn.setWidth(width);
        return width;
    }

    public static int[] autoResizeAllColumns(JTable table) {
        return autoResizeAllColumns(table, null, null, true, false, false, false);
    }

    /**
     * Fits the width of every column to its content, within the minimum and maximum widths when
     * given (by view index; a negative one is no limit). With keepWidths a column never gets
     * narrower; with lastColumnFill the last column takes the room left in the viewport; with
     * fitViewport the columns are scaled to fill the viewport exactly. Returns the widths.
     */
    public static int[] autoResizeAllColumns(JTable table, int[] minWidths, int[] maxWidths, boolean considerHeader,
                                             boolean keepWidths, boolean lastColumnFill, boolean fitViewport) {
        TableColumnModel columns = table.getColumnModel();
        int count = columns.getColumnCount();
        int[] widths = new int[count];
        for (int i = 0; i < count; i++) {
            int width = getPreferredColumnWidth(table, i, considerHeader);
            if (minWidths != null && i < minWidths.length && minWidths[i] >= 0) {
                width = Math.max(width, minWidths[i]);
            }
            if (maxWidths != null && i < maxWidths.length && maxWidths[i] >= 0) {
                width = Math.min(width, maxWidths[i]);
            }
            if (keepWidths) {
                width = Math.max(width, columns.getColumn(i).getWidth());
            }
            widths[i] = width;
        }
        int available = table.getParent() instanceof JViewport ? table.getParent().getWidth() : 0;
        int total = 0;
        for (int width : widths) {
            total += width;
        }
        if (available > 0 && count > 0) {
            if (fitViewport && total > 0) {
                double scale = (double) available / total;
                for (int i = 0; i < count; i++) {
                    widths[i] = (int) Math.floor(widths[i] * scale);
                }
            }
            else if (lastColumnFill && total < available) {
                widths[count - 1] += available - total;
            }
        }
        for (int i = 0; i < count; i++) {
            TableColumn column = columns.getColumn(i);
            column.setPreferredWidth(widths[i]);
            column.setWidth(widths[i]);
        }
        return widths;
    }

    /** The order, widths and visibility of the columns, naming each column by its title. */
    public static String getTablePreferenceByName(JTable table) {
        TableColumnModel columns = table.getColumnModel();
        StringBuilder preference = new StringBuilder();
        for (int i = 0; i < columns.getColumnCount(); i++) {
            TableColumn column = columns.getColumn(i);
            if (preference.length() > 0) {
                preference.append(';');
            }
            preference.append(encode(table.getModel().getColumnName(column.getModelIndex()))).append('=')
                    .append(column.getWidth());
        }
        return preference.toString();
    }

    /** Puts back the columns that a preference names, in its order and widths, and hides the others. */
    public static void setTablePreferenceByName(JTable table, String preference) {
        if (preference == null || preference.isEmpty()) {
            return;
        }
        List<Integer> order = new ArrayList<>();
        List<Integer> widths = new ArrayList<>();
        for (String part : preference.split(";")) {
            int at = part.lastIndexOf('=');
            if (at < 0) {
                continue;
            }
            String name = decode(part.substring(0, at));
            for (int i = 0; i < table.getModel().getColumnCount(); i++) {
                if (name.equals(table.getModel().getColumnName(i)) && !order.contains(i)) {
                    order.add(i);
                    try {
                        widths.add(Integer.parseInt(part.substring(at + 1)));
                    }
                    catch (NumberFormatException e) {
                        widths.add(-1);
                    }
                    break;
                }
            }
        }
        if (order.isEmpty()) {
            return;
        }
        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
            if (!order.contains(i)) {
                TableColumnChooser.hideColumn(table, i);
            }
        }
        TableColumnModel columns = table.getColumnModel();
        for (int position = 0; position < order.size(); position++) {
            int modelIndex = order.get(position);
            TableColumnChooser.showColumn(table, modelIndex, -1);
            int view = TableColumnChooser.getColumnIndex(columns, modelIndex);
            if (view >= 0 && view != position && position < columns.getColumnCount()) {
                columns.moveColumn(view, position);
            }
            int width = widths.get(position);
            if (width > 0 && position < columns.getColumnCount()) {
                columns.getColumn(position).setPreferredWidth(width);
                columns.getColumn(position).setWidth(width);
            }
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
