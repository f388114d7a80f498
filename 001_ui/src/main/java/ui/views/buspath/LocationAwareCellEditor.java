package ui.views.buspath;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import com.jidesoft.grid.TableModelWrapperUtils;

/**
 * The editor of the link cells of a path report table. A link cannot be changed: editing it shows
 * the menu of the cell, at the point of the screen where the click that started the edit was (the
 * location hint), and ends the edit.
 */
class LocationAwareCellEditor extends AbstractCellEditor implements TableCellEditor {

    private static final long serialVersionUID = 1L;

    final ReportTableFactory owner;
    private final JLabel label = new JLabel();
    /** Where on the screen the click that starts the edit was; null for an edit not started by a click. */
    private Point locationHint;
    /**
     * Kept so that getCellEditorValue returns the link unchanged.
     */
    private Object value;

    LocationAwareCellEditor(ReportTableFactory owner) {
        this.owner = owner;
        label.setForeground(Color.blue);
        label.setOpaque(true);
    }

    void setLocationHint(Point locationHint) {
        // The point is copied, so a later change to the caller's Point cannot move the menu.
        this.locationHint = (locationHint != null) ? new Point(locationHint) : null;
    }

    /** Only a click starts the edit of a link. */
    @Override
    public boolean isCellEditable(EventObject event) {
        return event instanceof java.awt.event.MouseEvent;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        this.value = value;
        label.setText(value != null ? value.toString() : "");
        label.setBackground(table.getSelectionBackground());
        // Read into a local because the menu is shown later, when the field may already have
        // changed.
        final Point hint = locationHint;
        if (hint != null) {
            // The table model may be wrapped, for example for sorting. The row and column go from
            // view to table model, then to the actual ReportTableModel, in that order.
            ReportTableModel model = (ReportTableModel) TableModelWrapperUtils.getActualTableModel(table.getModel(),
                    ReportTableModel.class);
            if (model != null) {
                int actualRow = TableModelWrapperUtils.getActualRowAt(table.getModel(), table.convertRowIndexToModel(row));
                int actualColumn = TableModelWrapperUtils.getActualColumnAt(table.getModel(),
                        table.convertColumnIndexToModel(column));
                final JPopupMenu popup = model.createPopupMenu(actualRow, actualColumn, table, null, owner.frameContext);
                if (popup != null) {
                    // The menu is shown after the edit has started. The screen point is converted
                    // to table coordinates at that moment.
                    SwingUtilities.invokeLater(() -> {
                        Point point = new Point(hint);
                        SwingUtilities.convertPointFromScreen(point, table);
                        popup.show(table, point.x, point.y);
                    });
                }
            }
        }
        // The link keeps its value: the edit ends as soon as the menu is up.
        SwingUtilities.invokeLater(this::cancelCellEditing);
        // During the brief edit the label shows the link text on the selection background.
        return label;
    }

    @Override
    public Object getCellEditorValue() {
        return value;
    }
}
