package ui.views.cells;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a table cell as a plain label of its value's text, with the whole text as the tooltip
 * when the column is too narrow to show it.
 */
public class LabelCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        String text = getText();
        // The text's pixel width in the renderer's font is compared with the whole column width;
        // the cell's insets are not subtracted.
        boolean cut = text != null && getFontMetrics(getFont()).stringWidth(text)
                > table.getColumnModel().getColumn(column).getWidth();
        setToolTipText(cut ? text : null);
        return this;
    }
}
