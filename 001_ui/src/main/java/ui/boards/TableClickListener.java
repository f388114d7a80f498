/*
 * Clears a color setting when the user presses the mouse on a table row. The owning view first
 * decides whether the point counts. The row must hold a String name in column 1, and that name
 * must map to an editable ColorValue. The reset is queued on the event thread. All other mouse
 * events are ignored.
 */
package ui.boards;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import ui.utils.setup.properties.ColorValue;
import ui.utils.table.TableHelper;

class TableClickListener implements MouseListener {
    final PropertyTableView table;

    TableClickListener(final PropertyTableView table) {
        this.table = table;
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        Point point = e.getPoint();
        Point cell;

        if (!this.table.acceptsClick(point))
            return;

        cell = TableHelper.pointToCell(this.table.table, point);

        final int row = cell.y;
        TableModel model = this.table.table.getModel();

        // This skips rows whose column 1 is not a String, which also keeps the cast below from
        // failing.
        if (!(model.getValueAt(row, 1) instanceof String))
            return;

        String name;
        ColorValue cv;

        name = (String) model.getValueAt(row, 1);
        // findValue must return a ColorValue or null for this name, or the cast throws.
        cv = (ColorValue) this.table.findValue(name);

        if (cv != null && cv.isEditable()) {

            // reset to undefined value
            SwingUtilities.invokeLater(() -> {
                table.stopCellEditing();
                cv.setValue(null);
                table.changed = false;
                this.table.table.setValueAt("", row, 1);
                this.table.stopCellEditing();
                table.refresh();
            });
        }
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
    }

    @Override
    public void mouseEntered(final MouseEvent e) {
    }

    @Override
    public void mouseExited(final MouseEvent e) {
    }
}
