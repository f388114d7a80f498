/*
 * Replaces JIDE's com.jidesoft.grid.FilterableTableHeaderCellDecorator, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

/**
 * Paints the filter button at the right of each header cell of an {@link AutoFilterTableHeader}
 * (filled when the column is filtered), with a line before it unless that is turned off.
 */
public class FilterableTableHeaderCellDecorator implements TableHeaderCellDecorator {

    /** The width of the button. */
    public static final int BUTTON_WIDTH = 14;

    private boolean _showVerticalLine = true;

    public boolean isShowVerticalLine() {
        return _showVerticalLine;
    }

    public void setShowVerticalLine(boolean showVerticalLine) {
        _showVerticalLine = showVerticalLine;
    }

    /** The rectangle of the filter button in the cell. */
    public Rectangle getButtonRect(Rectangle cellRect) {
        return new Rectangle(cellRect.x + cellRect.width - BUTTON_WIDTH - 2, cellRect.y, BUTTON_WIDTH, cellRect.height);
    }

    @Override
    public boolean isCellDecorated(JTableHeader header, int column) {
        return header instanceof AutoFilterTableHeader && ((AutoFilterTableHeader) header).isAutoFilterEnabled();
    }

    @Override
    public Insets getInsets(Graphics g, JTableHeader header, int column, Rectangle cellRect) {
        return new Insets(0, 0, 0, BUTTON_WIDTH + 2);
    }

    @Override
    public void paint(Graphics g, JTableHeader header, int column, Rectangle cellRect) {
        Rectangle button = getButtonRect(cellRect);
        Color color = UIManager.getColor("TableHeader.foreground");
        g.setColor(color != null ? color : Color.DARK_GRAY);
        if (_showVerticalLine) {
            g.drawLine(button.x - 1, button.y + 3, button.x - 1, button.y + button.height - 4);
        }
        boolean filtered = header instanceof AutoFilterTableHeader
                && ((AutoFilterTableHeader) header).isColumnFiltered(header.getTable().convertColumnIndexToModel(column));
        int x = button.x + 3;
        int y = button.y + button.height / 2 - 2;
        Polygon funnel = new Polygon(new int[] { x, x + 8, x + 4 }, new int[] { y, y, y + 5 }, 3);
        if (filtered) {
            g.fillPolygon(funnel);
        }
        else {
            g.drawPolygon(funnel);
        }
    }
}
