/*
 * Sets the table's cursor on mouse movement, showing the link cursor only while the pointer is
 * over a link in a DETAILS, RESOLUTION or NAME cell. It hit-tests the same way as ViolationTable:
 * it fills the cell's renderer with that cell's value, shifts the pointer into cell coordinates
 * and asks the renderer whether the point is on a link.
 */
package ui.violation.table;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import ui.data.prefs.DataObject;
import ui.utils.swing.SwingUtils;

/**
 * Added as a motion listener by the ViolationTable constructor, so it runs in addition to the
 * table's own processMouseMotionEvent.
 */
class ViolationTableMouseMotionListener extends MouseAdapter {
    final TreeTableView owner;
    final ViolationTable table;

    ViolationTableMouseMotionListener( ViolationTable table, TreeTableView owner)
    {
        this.table = table;
        this.owner = owner;
    }

    public void mouseMoved(MouseEvent e) {

        // Stays at the default cursor unless a link check below succeeds, so leaving a link
        // restores it.
        Cursor cursor = SwingUtils.DEFAULT_CURSOR;
        int row = table.rowAtPoint(e.getPoint());
        int col = table.columnAtPoint(e.getPoint());
        int actualCol = TableModelWrapperUtils.getActualColumnAt(table.owner.treeModel, table.convertColumnIndexToModel(col));
        // A pointer below the last row gives -1 and keeps the default cursor.
        if (row > -1) {
            if (table.isDetailsColumn(row, col, actualCol)) {
                StyledLabelRenderer renderer = (StyledLabelRenderer)table.getCellRenderer(row, col);
                Object value = table.getValueAt(row, col);
                // Filling the shared renderer with this cell's value first makes isPointOnLink
                // reflect this cell's links and not those of the last cell drawn.
                renderer.getTableCellRendererComponent(table, value, false, false, row, col);
                final Point point = e.getPoint();
                Rectangle rect = table.getCellRect(row, col, false);
                final Point relativeLoc = rect.getLocation();
                // Example: the pointer at (120, 45) over a cell starting at (100, 40) is tested at
                // (20, 5).
                if (renderer.isPointOnLink(new Point(point.x - relativeLoc.x, point.y - relativeLoc.y))) {
                    cursor = SwingUtils.LINK_CURSOR;
                }
            }
            else if (table.isNameColumn(row, col, actualCol)){
                DataObject dataItem = table.owner.itemAt(row);
                if (    (dataItem instanceof NameCellItem) ||
                        (dataItem instanceof ViolationNode)||
                        (dataItem instanceof AffirmationItem)
                        )
                {

                    TableCellRenderer trenderer = table.getActualCellRenderer(row, col);
                    if (trenderer instanceof NameCellRenderer) {
                        NameCellRenderer renderer = (NameCellRenderer) trenderer;
                        Object value = table.getValueAt(row, col);
                        // NAME cells are hit-tested only for these item kinds and only when the
                        // renderer really is a NameCellRenderer, which the instanceof check
                        // confirms before the cast.
                        renderer.getTableCellRendererComponent(table, value, false, false, row, col);
                        final Point point = e.getPoint();
                        final Rectangle rect = table.getCellRect(row, col, false);
                        final Point relativeLoc = rect.getLocation();
                        if (renderer.isOverLink(new Point(point.x - relativeLoc.x, point.y - relativeLoc.y))) {
                            cursor = SwingUtils.LINK_CURSOR;
                        }
                    }
                }
            }
        }
        // Set on every move, including moves outside any row.
        table.setCursor( cursor);
    }
}
