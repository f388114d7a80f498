package ui.boards.reports;

/**
 * The delay type of a clock interaction report: maximum (setup) delays, minimum (hold) delays, or
 * both. toString gives the value the report command takes.
 */
public enum DelayType {
    /**
     * toString gives the lower-case value written into the command, e.g. min_max.
     */
    MAX("max"),
    MIN("min"),
    MIN_MAX("min_max");

    private final String value;

    DelayType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
