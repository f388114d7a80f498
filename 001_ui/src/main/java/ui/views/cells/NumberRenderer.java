package ui.views.cells;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a numeric cell, aligned to the trailing edge.
 */
public class NumberRenderer extends DefaultTableCellRenderer {

    public NumberRenderer() {
        // Trailing alignment lines up the ends of the numbers.
        setHorizontalAlignment(SwingConstants.TRAILING);
    }
}
