package ui.views.cells;

import java.awt.Component;
import java.util.Collection;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import com.jidesoft.swing.StyledLabel;

/**
 * Draws a cell that holds one port (or choice) or several: several are listed, separated by
 * commas, and the whole list is the tooltip.
 */
public class PortsRenderer extends DefaultTableCellRenderer {

    /** The label that draws the cell; a subclass may style parts of its text (see getLabel). */
    private final StyledLabel label = new StyledLabel();

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        String text = toText(value);
        // The joined text is passed on instead of the raw value, so getText returns the list as
        // shown.
        super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
        // A null value or an empty list gives no tooltip.
        setToolTipText(text.isEmpty() ? null : text);
        // The cell is drawn by the styled label, with the text, colours and border set above.
        label.setText(getText());
        label.setIcon(getIcon());
        label.setFont(getFont());
        label.setForeground(getForeground());
        label.setBackground(getBackground());
        label.setOpaque(isOpaque());
        label.setBorder(getBorder());
        label.setHorizontalAlignment(getHorizontalAlignment());
        label.setToolTipText(getToolTipText());
        // The styled label is returned instead of this renderer, which only works out the text,
        // colours and border for it.
        return label;
    }

    /** The label that draws the cell, whose text a subclass styles in parts. */
    public StyledLabel getLabel() {
        return label;
    }

    private static String toText(Object value) {
        if (value == null) {
            return "";
        }
        Iterable<?> items = null;
        // Collections and object arrays are joined with ", "; for example ["a", "b"] is shown as
        // "a, b". Any other value is shown by its toString.
        if (value instanceof Collection) {
            items = (Collection<?>) value;
        } else if (value instanceof Object[]) {
            items = java.util.Arrays.asList((Object[]) value);
        }
        if (items == null) {
            return value.toString();
        }
        StringBuilder text = new StringBuilder();
        for (Object item : items) {
            if (text.length() > 0) {
                text.append(", ");
            }
            // A null element is appended as "null".
            text.append(item);
        }
        return text.toString();
    }
}
