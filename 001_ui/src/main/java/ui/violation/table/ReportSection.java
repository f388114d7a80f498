package ui.violation.table;

/**
 * Enumeration of different sections that the report may contain.
 *
 */
public enum ReportSection {

    DETAILS,
    RESOLUTION,
    RULE_SPEC;

    /**
     * Throws IllegalArgumentException for an unmatched name rather than returning null.
     */
    public static ReportSection fromName(String n) {
        return ReportSection.valueOf(ReportSection.class, n);
    }
}
