package ui.frmwork;

/**
 * Reads the whole-number bounds of the filter parameters; the text is read as by ValueParser
 * (decimal, or hexadecimal with a "0x" prefix).
 */
public final class NumberParser {

    private NumberParser() {
    }

    /**
     * Errors on bad text come from ValueParser; this adds no checks of its own.
     */
    public static long parseLong(String text) {
        return ValueParser.parseLong(text);
    }
}
