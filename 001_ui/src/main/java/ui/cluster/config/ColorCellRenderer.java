/*
 * Renders Color cell values through the owning panel's color renderer, and any other value as
 * plain default text.
 */
package ui.cluster.config;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class ColorCellRenderer extends DefaultTableCellRenderer {
    final ColorTreePanel owner;
    ColorCellRenderer(ColorTreePanel owner) {
        this.owner = owner;
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value,
                                                   final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        if (value instanceof Color) {
            Color c = (Color) value;
            // The color, table and cell state are passed on unchanged, so the shared renderer
            // alone decides how a color looks.
            return owner.colorRenderer.getTableCellRendererComponent(table, c,
                    isSelected, hasFocus, row, column );

        } else {
            // DefaultTableCellRenderer returns itself, which is a JLabel, so the cast holds.
            return (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }
}
