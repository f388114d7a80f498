package ui.data.coregen.clockconfig.panel;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Lets the focus leave the text field of a cell only while it holds a whole number from min to max.
 */
public class RangeVerifier extends InputVerifier {

    private final ParamCell cell;
    private final long min;
    private final long max;

    public RangeVerifier(ParamCell cell, long min, long max) {
        this.cell = cell;
        this.min = min;
        this.max = max;
    }

    public ParamCell getCell() {
        return cell;
    }

    @Override
    public boolean verify(JComponent input) {
        if (!(input instanceof JTextComponent)) {
            // Components that are not text fields always pass.
            return true;
        }
        try {
            // Both bounds are included: with min 1 and max 8, " 8 " passes once trimmed, while
            // "9", "", and "2.5" fail.
            long value = Long.parseLong(((JTextComponent) input).getText().trim());
            return value >= min && value <= max;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
