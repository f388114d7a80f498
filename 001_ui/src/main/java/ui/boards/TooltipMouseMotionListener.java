/*
 * Tracks whether the pointer is over the color icon in a value cell of the owner's property table,
 * and stores the answer in owner.overColorIcon. Each move resets the flag to false. It is set
 * again only when the pointer is in an editable cell of column 1 that holds a non-empty string the
 * owner resolves to a color. The pointer must also lie within the icon's width of that cell's
 * right edge.
 */
package ui.boards;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.table.TableModel;

import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.setup.properties.ColorValue;
import ui.utils.table.TableHelper;

class TooltipMouseMotionListener implements MouseMotionListener {

    final PropertyTableView owner;

    TooltipMouseMotionListener(PropertyTableView aThis) {
        this.owner = aThis;
    }

    @Override
    public void mouseDragged(MouseEvent e) {

    }

    @Override
    public void mouseMoved(MouseEvent e) {
        Point pt = e.getPoint();
        // Reset before any early return, so moving off a color cell or out of the table clears the
        // flag.
        owner.overColorIcon = false;
        if (!owner.isPointInTable(pt))
            return;

        Point cell = TableHelper.pointToCell(owner.table, pt);
        if (cell == null)
            return;
        int row = cell.y;
        int col = cell.x;

        // only the value column supports coloring
        if (col != 1)
            return;

        TableModel model = owner.table.getModel();
        if (!(model.getValueAt(row, 1) instanceof String) ||
                !model.isCellEditable(row, col)) {
            return;
        }

        String val = (String) model.getValueAt(row, 1);
        if (!StringUtils2.isEmpty(val)) {
            ColorValue colorValue = (ColorValue) owner.lookupColor(val);
            if (colorValue != null) {
                Rectangle bounds = owner.table.getCellRect(row, 1, true);
                // Example: for a cell spanning x 100 to 200 and a 16-pixel-wide icon, only points
                // with x above 184 count.
                owner.overColorIcon = pt.x > bounds.x + bounds.width - IconSet.getColorIcon().getIconWidth();
            }
        }
    }
}
