package ui.data.coregen.protection;

import java.math.BigInteger;

/**
 * One column of the segment tree: the key under which a segment keeps the value, the title of the
 * column, the value of a new segment, and for a column of choices the values to choose from.
 */
public class SegmentConfig {

    private final String key;
    private final String title;
    private final String defaultValue;
    private final String[] choices;

    public SegmentConfig(String key, String title, String defaultValue, String... choices) {
        this.key = key;
        this.title = title;
        this.defaultValue = defaultValue;
        // With no choices the varargs array is empty, so hasChoices is false.
        this.choices = choices;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    /** The values to choose from; empty for a column whose value is typed. */
    public String[] getChoices() {
        // The array itself, not a copy.
        return choices;
    }

    public boolean hasChoices() {
        return choices.length > 0;
    }

    /**
     * Why the value does not suit the column; null when it does. An address ("SA") is a hexadecimal
     * number with "0x", a size a positive whole number, and a value of a column of choices one of
     * them.
     */
    public String check(String value) {
        if (value == null) {
            return title + " has no value."; //$NON-NLS-1$
        }
        // The match is exact and case-sensitive: "mb" is not "MB".
        if (hasChoices()) {
            for (String choice : choices) {
                if (choice.equals(value)) {
                    return null;
                }
            }
            return title + " must be one of " + String.join(", ", choices) + "."; //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Checked by key, not by title.
        if (key.equals("SA")) { //$NON-NLS-1$
            String digits = value.trim();
            // Only a leading "0x" is removed; "0x" alone leaves no digits and is rejected, and any
            // width is accepted, e.g. "0x1FFFFFFFFF".
            if (digits.startsWith("0x") || digits.startsWith("0X")) { //$NON-NLS-1$ //$NON-NLS-2$
                digits = digits.substring(2);
            }
            try {
                new BigInteger(digits, 16);
                return null;
            } catch (NumberFormatException e) {
                return title + " '" + value + "' is not a hexadecimal address."; //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        if (key.equals("SIZE")) { //$NON-NLS-1$
            try {
                // Zero, negatives, fractions such as "1.5" and numbers beyond the long range are
                // all rejected.
                if (Long.parseLong(value.trim()) > 0) {
                    return null;
                }
            } catch (NumberFormatException e) {
                // reported below
            }
            return title + " '" + value + "' is not a positive whole number."; //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Any other typed column, such as Name, accepts every value, the empty one too.
        return null;
    }

    @Override
    public String toString() {
        return title;
    }
}
