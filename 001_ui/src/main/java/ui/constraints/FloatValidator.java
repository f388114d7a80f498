package ui.constraints;

import ui.utils.swing.fields.TextValidator;

/**
 * Accepts a number that is not negative (a period or a delay in ns).
 */
public class FloatValidator implements TextValidator {

    @Override
    public boolean isValid(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        try {
            float value = Float.parseFloat(text.trim());
            // Only finite values of at least 0 pass. "-0" parses to -0.0, which passes because
            // -0.0 >= 0 is true.
            return !Float.isNaN(value) && !Float.isInfinite(value) && value >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
