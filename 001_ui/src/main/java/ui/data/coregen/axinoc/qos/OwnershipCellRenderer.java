/*
 * Renders a cell as a label whose text color follows the OWNS_PATH value of the same row: gray
 * when that value starts with no, red when it starts with error.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import ui.views.cells.LabelCellRenderer;

class OwnershipCellRenderer extends LabelCellRenderer {

    OwnershipCellRenderer(QosPanel owner) {
        this.owner = owner;
    }

    final QosPanel owner;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component renderer = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        String owns = table.getModel().getValueAt(row, QosColumn.OWNS_PATH.columnIndex).toString();
        if (owns.startsWith("no")) {
            renderer.setForeground(Color.gray);
        } else if (owns.startsWith("error")) {
            renderer.setForeground(Color.red);
        } else {
            // Setting null restores the default color for other values, such as yes or pending.
            renderer.setForeground(null);
        }
        return renderer; 
    }
}
