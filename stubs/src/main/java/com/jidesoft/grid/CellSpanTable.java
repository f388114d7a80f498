/*
 * Replaces JIDE's com.jidesoft.grid.CellSpanTable, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table that shows the spans of a {@link SpanModel} (its model, or a model under it) as one
 * cell each: the top left cell of a span is painted over the whole block.
 */
public class CellSpanTable extends CellStyleTable {

    public CellSpanTable() {
        installSpanUI();
    }

    public CellSpanTable(TableModel model) {
        super(model);
        installSpanUI();
    }

    public CellSpanTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
        installSpanUI();
    }

    public CellSpanTable(int rows, int columns) {
        super(rows, columns);
        installSpanUI();
    }

    public CellSpanTable(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
        installSpanUI();
    }

    @Override
    public void updateUI() {
        super.updateUI();
        installSpanUI();
    }

    private void installSpanUI() {
        if (!(getUI() instanceof SpanTableUI)) {
            setUI(new SpanTableUI());
        }
    }

    /** Whether the model shows spans. */
    public boolean isCellSpanOn() {
        TableModel span = TableModelWrapperUtils.getActualTableModel(getModel(), SpanModel.class);
        return span instanceof SpanModel && ((SpanModel) span).isCellSpanOn();
    }

    /** The span that covers the cell (view indexes, and the span in view indexes), or null. */
    public CellSpan getCellSpanAt(int row, int column) {
        TableModel model = getModel();
        TableModel span = TableModelWrapperUtils.getActualTableModel(model, SpanModel.class);
        if (!(span instanceof SpanModel) || !((SpanModel) span).isCellSpanOn() || row < 0 || column < 0
                || row >= getRowCount() || column >= getColumnCount()) {
            return null;
        }
        int actualRow = TableModelWrapperUtils.getActualRowAt(model, convertRowIndexToModel(row), span);
        int actualColumn = TableModelWrapperUtils.getActualColumnAt(model, convertColumnIndexToModel(column), span);
        CellSpan cellSpan = ((SpanModel) span).getCellSpanAt(actualRow, actualColumn);
        if (cellSpan == null || (cellSpan.getRowSpan() <= 1 && cellSpan.getColumnSpan() <= 1)) {
            return null;
        }
        int viewRow = row - (actualRow - cellSpan.getRow());
        int viewColumn = column - (actualColumn - cellSpan.getColumn());
        return new CellSpan(viewRow, viewColumn, cellSpan.getRowSpan(), cellSpan.getColumnSpan());
    }

    @Override
    public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
        CellSpan span = getCellSpanAt(row, column);
        if (span == null) {
            return super.getCellRect(row, column, includeSpacing);
        }
        Rectangle first = super.getCellRect(span.getRow(), span.getColumn(), includeSpacing);
        int lastRow = Math.min(getRowCount() - 1, span.getRow() + span.getRowSpan() - 1);
        int lastColumn = Math.min(getColumnCount() - 1, span.getColumn() + span.getColumnSpan() - 1);
        return first.union(super.getCellRect(lastRow, lastColumn, includeSpacing));
    }

    /** Paints the cells, each span once over its whole block. */
    private static class SpanTableUI extends BasicTableUI {

        @Override
        public void paint(Graphics g, JComponent c) {
            CellSpanTable table = (CellSpanTable) c;
            if (!table.isCellSpanOn()) {
                super.paint(g, c);
                return;
            }
            Rectangle clip = g.getClipBounds();
            if (table.getRowCount() <= 0 || table.getColumnCount() <= 0 || clip == null) {
                return;
            }
            int rMin = Math.max(0, table.rowAtPoint(new Point(0, clip.y)));
            int rMax = table.rowAtPoint(new Point(0, clip.y + clip.height - 1));
            rMax = rMax < 0 ? table.getRowCount() - 1 : rMax;
            int cMin = Math.max(0, table.columnAtPoint(new Point(clip.x, 0)));
            int cMax = table.columnAtPoint(new Point(clip.x + clip.width - 1, 0));
            cMax = cMax < 0 ? table.getColumnCount() - 1 : cMax;
            Set<String> painted = new HashSet<>();
            Color grid = table.getGridColor();
            for (int row = rMin; row <= rMax; row++) {
                for (int column = cMin; column <= cMax; column++) {
                    CellSpan span = table.getCellSpanAt(row, column);
                    int anchorRow = span == null ? row : span.getRow();
                    int anchorColumn = span == null ? column : span.getColumn();
                    if (!painted.add(anchorRow + ":" + anchorColumn)) {
                        continue;
                    }
                    Rectangle cell = table.getCellRect(anchorRow, anchorColumn, true);
                    g.setColor(grid);
                    if (table.getShowHorizontalLines()) {
                        g.drawLine(cell.x, cell.y + cell.height - 1, cell.x + cell.width - 1, cell.y + cell.height - 1);
                    }
                    if (table.getShowVerticalLines()) {
                        g.drawLine(cell.x + cell.width - 1, cell.y, cell.x + cell.width - 1, cell.y + cell.height - 1);
                    }
                    paintCell(g, table, table.getCellRect(anchorRow, anchorColumn, false), anchorRow, anchorColumn);
                }
            }
            rendererPane.removeAll();
        }

        private void paintCell(Graphics g, CellSpanTable table, Rectangle rect, int row, int column) {
            if (table.isEditing() && table.getEditingRow() == row && table.getEditingColumn() == column) {
                Component editor = table.getEditorComponent();
                if (editor != null) {
                    editor.setBounds(rect);
                    editor.validate();
                }
                return;
            }
            TableCellRenderer renderer = table.getCellRenderer(row, column);
            Component component = table.prepareRenderer(renderer, row, column);
            rendererPane.paintComponent(g, component, table, rect.x, rect.y, rect.width, rect.height, true);
        }
    }
}
