/*
 * Shows ColorNode cells as their getName() text, since column 0 of the color table holds the node
 * itself, and renders any other value by default.
 */
package ui.cluster.config;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for nodes
 */
class NodeCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value,
                                                   final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        if( value instanceof ColorNode ) {
            return (JLabel) super.getTableCellRendererComponent(
                    table,
                    ((ColorNode) value).getName(),
                    isSelected, hasFocus, row, column );
        } else {
            return (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }
}
