/*
 * Lists the violation table's columns in a fixed order, each with a header title and a
 * description. fromName finds a column by its constant name, and fromOrdinal finds it by position.
 */
package ui.violation.table;

/**
 * Enumeration of all of the columns in the violation table.  Each
 * enum value has a title and a description.
 *
 */
public enum ViolationColumn {

    NAME("Name", "Name of rule check, category, violation or met rule"),
    THRESHOLD("Threshold", "Threshold value"),
    ACTUAL("Actual", "Actual value"),
    DETAILS("Details", "Details of violation or met rule"),
    RESOLUTION("Resolution", "Resolution of issue"),
    IMPACT("Impact", "Impact of violation or met rule"),
    RULE_SPEC("Rule", "Name of rule check"),
    CATEGORIES("Categories", "Categories associated with rule check");
    
    private String m_title;
    private String description;

    public static ViolationColumn fromName(String n) {
        return ViolationColumn.valueOf(ViolationColumn.class, n);
    }

    private ViolationColumn(String title, String description) {
        this.m_title = title;
        this.description = description;
    }

    public String getTitle() {
        return m_title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A position outside the range falls back to NAME instead of failing. With eight columns,
     * fromOrdinal(8) and fromOrdinal(-1) both return NAME, while fromOrdinal(2) returns ACTUAL.
     */
    public static ViolationColumn fromOrdinal(int o) {
        if (o >= 0 && o < ViolationColumn.values().length) {
            return ViolationColumn.values()[o];
        } else {
            return ViolationColumn.NAME;
        }
    }
}
