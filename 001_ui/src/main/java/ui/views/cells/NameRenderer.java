package ui.views.cells;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a name column. A foreground set on the renderer (for names that only take their default,
 * for one) is kept for unselected rows; selected rows take the table's selection colors.
 */
public class NameRenderer extends DefaultTableCellRenderer {

    private Color nameForeground;

    @Override
    public void setForeground(Color color) {
        super.setForeground(color);
        nameForeground = color;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        // The chosen name foreground is saved before the inherited setup and put back after it, so
        // the selection colours of one row do not replace it.
        Color kept = nameForeground;
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected && kept != null) {
            // The inherited setter is called directly so that nameForeground is not reassigned
            // here.
            super.setForeground(kept);
        }
        nameForeground = kept;
        return this;
    }
}
