/*
 * Replaces JIDE's com.jidesoft.hssf.HssfTableUtils, which no registry serves: a small working replacement in
 * plain Swing and Apache POI, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.hssf;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Exports the cells of a table, as the table shows them (view order of rows and columns), to a
 * sheet of an Excel (.xls) workbook, with Apache POI. A cell value converter gives the value
 * written for each cell and its built-in data format.
 */
public class HssfTableUtils {

    /** Gives the value written for a cell and the index of its built-in data format. */
    public interface CellValueConverter {
        /** The value to write: a number, date, boolean or text; null leaves the cell empty. */
        Object convert(JTable table, Object value, int rowIndex, int columnIndex);

        /** The index of the cell's built-in data format, or -1 for the default. */
        int getDataFormat(JTable table, Object value, int rowIndex, int columnIndex);
    }

    /** Writes numbers, dates and booleans as they are and anything else as its text. */
    public static class DefaultCellValueConverter implements CellValueConverter {
        @Override
        public Object convert(JTable table, Object value, int rowIndex, int columnIndex) {
            if (value == null || value instanceof Number || value instanceof Date || value instanceof Calendar
                    || value instanceof Boolean) {
                return value;
            }
            return value.toString();
        }

        @Override
        public int getDataFormat(JTable table, Object value, int rowIndex, int columnIndex) {
            return -1;
        }
    }

    private HssfTableUtils() {
    }

    /** Whether the export can be done: POI is there. */
    public static boolean isHssfInstalled() {
        // Always true in this stub, which links POI directly; JIDE's version checks whether the
        // POI classes can be found at run time and gives false when they are missing.
        return true;
    }

    public static boolean export(JTable table, String fileName, String sheetName, boolean append) throws IOException {
        return export(table, fileName, sheetName, append, true, new DefaultCellValueConverter());
    }

    /**
     * Writes the table to the sheet of the file; with append, the sheet is added to the workbook
     * already in the file. Returns true when written.
     */
    public static boolean export(JTable table, String fileName, String sheetName, boolean append,
                                 boolean includeTableHeader, CellValueConverter converter) throws IOException {
        Workbook workbook = null;
        if (append && new java.io.File(fileName).isFile()) {
            try (InputStream in = new FileInputStream(fileName)) {
                workbook = new HSSFWorkbook(in);
            }
        }
        if (workbook == null) {
            workbook = new HSSFWorkbook();
        }
        try {
            write(workbook, table, sheetName, includeTableHeader, converter == null ? new DefaultCellValueConverter() : converter);
            try (OutputStream out = new FileOutputStream(fileName)) {
                workbook.write(out);
            }
        }
        finally {
            workbook.close();
        }
        return true;
    }

    private static void write(Workbook workbook, JTable table, String sheetName, boolean includeTableHeader,
                              CellValueConverter converter) {
        String name = sheetName == null || sheetName.isEmpty() ? "Sheet" : sheetName;
        String unique = name;
        for (int i = 2; workbook.getSheet(unique) != null; i++) {
            unique = name + " (" + i + ")";
        }
        Sheet sheet = workbook.createSheet(unique);
        TableColumnModel columns = table.getColumnModel();
        int rowIndex = 0;
        if (includeTableHeader) {
            Row header = sheet.createRow(rowIndex++);
            for (int c = 0; c < columns.getColumnCount(); c++) {
                Object title = columns.getColumn(c).getHeaderValue();
                header.createCell(c).setCellValue(title == null ? "" : title.toString());
            }
        }
        java.util.Map<Integer, CellStyle> styles = new java.util.HashMap<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            Row row = sheet.createRow(rowIndex++);
            for (int c = 0; c < columns.getColumnCount(); c++) {
                Object raw = table.getValueAt(r, c);
                Object value = converter.convert(table, raw, r, c);
                if (value == null) {
                    continue;
                }
                Cell cell = row.createCell(c);
                if (value instanceof Number) {
                    cell.setCellValue(((Number) value).doubleValue());
                }
                else if (value instanceof Date) {
                    cell.setCellValue((Date) value);
                }
                else if (value instanceof Calendar) {
                    cell.setCellValue((Calendar) value);
                }
                else if (value instanceof Boolean) {
                    cell.setCellValue((Boolean) value);
                }
                else {
                    cell.setCellValue(value.toString());
                }
                int format = converter.getDataFormat(table, raw, r, c);
                if (format >= 0) {
                    CellStyle style = styles.get(format);
                    if (style == null) {
                        style = workbook.createCellStyle();
                        style.setDataFormat((short) format);
                        styles.put(format, style);
                    }
                    cell.setCellStyle(style);
                }
            }
        }
        for (int c = 0; c < columns.getColumnCount(); c++) {
            sheet.setColumnWidth(c, Math.min(255 * 256, Math.max(8, columns.getColumn(c).getWidth() / 7) * 256));
        }
    }
}
