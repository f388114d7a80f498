/*
 * Draws a TriState value as a centered icon with no text: a green checkmark for True, a weaker
 * green checkmark for Partial and no icon for any other value.
 */
package ui.views.scratchpad;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import ui.icons.IconSet;
import ui.utils.base.types.TriState;

class CheckmarkCellRenderer extends DefaultTableCellRenderer {
    final ValidationHeaderTable table;

    CheckmarkCellRenderer(ValidationHeaderTable table) {
        this.table = table;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The superclass call sets the colors and selection look. Text and icon are then replaced,
        // so the TriState's own text never shows.
        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        assert value instanceof TriState;
        TriState status = (TriState) value;
        setIcon(status == TriState.True ?
                IconSet.CHECKMARK_GREEN.getIcon() :
                status == TriState.Partial ? IconSet.WEAK_CHECKMARK_GREEN.getIcon() : null);
        setText(null);
        setHorizontalAlignment(SwingConstants.CENTER);
        return comp;
    }
}
