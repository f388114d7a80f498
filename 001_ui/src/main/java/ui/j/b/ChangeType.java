package ui.j.b;

/**
 * An enumeration of the types of parse info changes that can occur.
 */
public enum ChangeType {
    /**
     * A new scan is starting.
     */
    START,

    /**
     * A new area of interest has been found.
     */
    ADD,

    /**
     * The scan has finished.
     */
    END;

    /**
     * Throws IllegalArgumentException for any string that is not an exact constant name, and
     * NullPointerException for null.
     */
    public static ChangeType parseType(String s) {
        return Enum.valueOf(ChangeType.class, s);
    }
}
