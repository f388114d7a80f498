package ui.views;

import java.awt.Component;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import ui.data.prefs.DataObject;

/**
 * Renders the name column of the marks table: the name of the marked object, with the icon that
 * the project view shows for it.
 */
class MarkCellRenderer extends DefaultTableCellRenderer {
    final MarkPanel owner;
    final List<DataObject> rows;

    MarkCellRenderer(MarkPanel owner, List<DataObject> rows) {
        this.owner = owner;
        this.rows = rows;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // The super call sets the text, colors and border for selection and focus. Only the icon
        // is set here.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Once the table is sorted or filtered, a view row is no longer its model row, and rows is
        // indexed by model row.
        int modelRow = table.convertRowIndexToModel(row);
        // A row outside the list gives no icon instead of an exception.
        DataObject object = modelRow >= 0 && modelRow < rows.size() ? rows.get(modelRow) : null;
        setIcon(object != null ? owner.project.getIcon(object, false) : null);
        return this;
    }
}
