/*
 * Renders a cell through the base renderer, then paints its text red when the value's string form
 * contains a comma. Otherwise it uses the table's selection foreground or normal foreground.
 */
package ui.views.configmode;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

class CommaHighlightRenderer extends BaseCellRenderer {
    final PackageFlatTable table;

    CommaHighlightRenderer(PackageFlatTable table, CellRenderContext panel) {
        super(panel);
        this.table = table;
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                row, column);

        // A null value never counts as containing a comma, so empty cells keep the normal colours.
        // For example, "1.8,2.5" turns red and "3.3" does not.
        boolean found = value != null && value.toString().contains(",");
        setForeground(found ? Color.red : isSelected ? table
                .getSelectionForeground() : table.getForeground());
        return this;
    }
}
