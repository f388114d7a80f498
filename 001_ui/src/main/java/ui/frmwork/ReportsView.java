package ui.frmwork;

/**
 * Reads the numbers of the ranges of parameters (see NetworkRow.getMinValue), which the native
 * side writes as decimal or as hexadecimal with a "0x" prefix.
 */
public final class ReportsView {

    private ReportsView() {
    }

    public static long toLong(String text) {
        String number = text.trim();
        if (number.startsWith("0x") || number.startsWith("0X")) {
            return Long.parseUnsignedLong(number.substring(2), 16);
        }
        return Long.parseLong(number);
    }

    public static double toDouble(String text) {
        String number = text.trim();
        if (number.startsWith("0x") || number.startsWith("0X")) {
            return toLong(number);
        }
        return Double.parseDouble(number);
    }
}
