package ui.views.cells;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a cell of free text; the text is also the tooltip, so that a text that does not fit can
 * still be read.
 */
public class TextCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        String text = getText();
        // An empty text gives no tooltip, so no empty tip appears.
        setToolTipText(text == null || text.isEmpty() ? null : text);
        return this;
    }
}
