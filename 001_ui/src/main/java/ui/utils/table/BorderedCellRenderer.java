/*
 * Decorates another renderer: the delegate configures itself for the cell, then the given label's
 * current border is wrapped with a 3-pixel left inset, and the delegate is returned, so it must be
 * a Component.
 */
package ui.utils.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableCellRenderer;

import ui.utils.swing.SwingUtils;

/**
 * Cell renderer that adds a small left padding to the label's border of the wrapped renderer.
 */
class BorderedCellRenderer implements TableCellRenderer {

    final TableCellRenderer delegate;
    final JLabel label;

    BorderedCellRenderer(TableCellRenderer r, JLabel label) {
        delegate = r;
        this.label = label;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The returned component is ignored; this call only lets the delegate set up this cell
        // before the padding is added.
        delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        Border empty = SwingUtils.createEmptyBorder(0, 3, 0, 0);
        Border b = label.getBorder();
        label.setBorder(new CompoundBorder(b, empty));
        return (Component) delegate;
    }


}
