package ui.constraints;

import javax.swing.SwingConstants;

import com.jidesoft.swing.ButtonStyle;
import com.jidesoft.swing.JideButton;

/**
 * A count of paths in a cell of the clock domain crossings table of the timing constraints
 * wizard: a link that shows the paths of the count when clicked. A count of 0 is disabled.
 */
public class CountComponent extends JideButton {

    private static final long serialVersionUID = 1L;

    private final int row;
    private final int column;

    /**
     * @param row the row of the table (as shown)
     * @param column the column of the table (as shown)
     */
    public CountComponent(int row, int column) {
        // Row and column are kept as shown, not as in the model. CountCellRenderer maps the row
        // back when the link is clicked.
        this.row = row;
        this.column = column;
        setButtonStyle(ButtonStyle.HYPERLINK_STYLE);
        setHorizontalAlignment(SwingConstants.CENTER);
        // Not focusable, so clicking the link leaves the table's focus where it was.
        setFocusable(false);
        setOpaque(true);
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
