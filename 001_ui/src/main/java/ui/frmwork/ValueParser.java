package ui.frmwork;

/**
 * Reads the values of the customization parameters (their minimum, maximum and default), which the
 * native side writes as decimal numbers or as hexadecimal ones with a "0x" prefix.
 */
public final class ValueParser {

    private ValueParser() {
    }

    /** The whole number of the text: "42" gives 42, "0x2A" gives 42. */
    public static long parseLong(String text) {
        // Spaces around the number are dropped; a null text throws.
        String number = text.trim();
        if (number.startsWith("0x") || number.startsWith("0X")) {
            // Up to 16 hex digits are read without sign, so "0xFFFFFFFFFFFFFFFF" gives -1.
            return Long.parseUnsignedLong(number.substring(2), 16);
        }
        return Long.parseLong(number);
    }

    /** The number of the text: "2.5" gives 2.5, "0x10" gives 16. */
    public static double parseDouble(String text) {
        String number = text.trim();
        if (number.startsWith("0x") || number.startsWith("0X")) {
            // A hex value is read as a whole number, so it never has a fraction part.
            return parseLong(number);
        }
        return Double.parseDouble(number);
    }
}
