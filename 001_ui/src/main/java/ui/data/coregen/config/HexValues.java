package ui.data.coregen.config;

/**
 * The text of the hexadecimal editors: values are kept as "0x" followed by hexadecimal digits; a
 * number typed without the prefix is taken as hexadecimal, one with it as it is.
 */
final class HexValues {

    private HexValues() {
    }

    /** The value as the field shows it: with the "0x" prefix. */
    static String toHexText(String value) {
        // Null or empty gives "", with no prefix; a value of only spaces trims to "" and gives
        // "0x".
        if (value == null || value.isEmpty()) {
            return "";
        }
        String text = value.trim();
        // An upper-case prefix is rewritten in lower case: " 0XAB " gives "0xAB".
        if (text.startsWith("0x") || text.startsWith("0X")) {
            return "0x" + text.substring(2);
        }
        // Digits are not checked: any text without the prefix just gets "0x" put in front.
        return "0x" + text;
    }

    /** The value of a typed text: the prefix is added when it is missing. */
    static String toHexValue(String text) {
        // Typed text goes through the same rule as model values, so the result is the same
        // whichever way it arrives.
        return toHexText(text);
    }
}
