/*
 * Replaces JIDE's com.jidesoft.grid.SortableTableHeader, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * The header of a {@link SortableTable}: a click on a column sorts by it (with Ctrl held, adds it
 * to the sort), and a sorted column shows an arrow. Decorators paint over the cells.
 */
public class SortableTableHeader extends NestedTableHeader {

    private static final long serialVersionUID = 1L;

    private final List<TableHeaderCellDecorator> _cellDecorators = new ArrayList<>();

    public SortableTableHeader() {
        installSorting();
    }

    public SortableTableHeader(TableColumnModel columnModel) {
        super(columnModel);
        installSorting();
    }

    public SortableTableHeader(JTable table) {
        super(table);
        installSorting();
    }

    private void installSorting() {
        _cellDecorators.add(new SortArrowDecorator());
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (!SwingUtilities.isLeftMouseButton(e) || e.getClickCount() != 1 || getResizingColumn() != null) {
                    return;
                }
                JTable table = getTable();
                int column = columnAtPoint(e.getPoint());
                if (column < 0 || !(table instanceof SortableTable) || !((SortableTable) table).isSortable()
                        || isOnDecoration(e, column)) {
                    return;
                }
                ((SortableTable) table).toggleSortOrder(table.convertColumnIndexToModel(column), e.isControlDown());
            }
        });
    }

    /** Whether the click is on a decoration that handles it itself (a filter button). */
    protected boolean isOnDecoration(MouseEvent e, int column) {
        return false;
    }

    public List<TableHeaderCellDecorator> getCellDecorators() {
        return new ArrayList<>(_cellDecorators);
    }

    public void addCellDecorator(TableHeaderCellDecorator decorator) {
        _cellDecorators.add(decorator);
        repaint();
    }

    public void removeCellDecorator(TableHeaderCellDecorator decorator) {
        _cellDecorators.remove(decorator);
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        for (int column = 0; column < getColumnModel().getColumnCount(); column++) {
            Rectangle rect = getHeaderRect(column);
            for (TableHeaderCellDecorator decorator : _cellDecorators) {
                if (decorator.isCellDecorated(this, column)) {
                    decorator.paint(g, this, column, rect);
                }
            }
        }
    }

    /** Paints a small arrow at the right of a sorted column: up ascending, down descending. */
    private static class SortArrowDecorator implements TableHeaderCellDecorator {
        private static final int SIZE = 8;

        private ISortableTableModel model(JTableHeader header) {
            JTable table = header.getTable();
            return table instanceof SortableTable ? ((SortableTable) table).getSortableTableModel() : null;
        }

        @Override
        public boolean isCellDecorated(JTableHeader header, int column) {
            ISortableTableModel model = model(header);
            return model != null && column < header.getTable().getColumnCount()
                    && model.isColumnSorted(header.getTable().convertColumnIndexToModel(column));
        }

        @Override
        public Insets getInsets(Graphics g, JTableHeader header, int column, Rectangle cellRect) {
            return new Insets(0, 0, 0, SIZE + 6);
        }

        @Override
        public void paint(Graphics g, JTableHeader header, int column, Rectangle cellRect) {
            boolean ascending = model(header).isColumnAscending(header.getTable().convertColumnIndexToModel(column));
            int x = cellRect.x + cellRect.width - SIZE - 6;
            int y = cellRect.y + (cellRect.height - SIZE / 2) / 2;
            Polygon arrow = ascending
                    ? new Polygon(new int[] { x, x + SIZE / 2, x + SIZE }, new int[] { y + SIZE / 2, y, y + SIZE / 2 }, 3)
                    : new Polygon(new int[] { x, x + SIZE / 2, x + SIZE }, new int[] { y, y + SIZE / 2, y }, 3);
            Color color = UIManager.getColor("TableHeader.foreground");
            g.setColor(color != null ? color : Color.DARK_GRAY);
            g.fillPolygon(arrow);
        }
    }
}
