package ui.bytePlanner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The columns of the byte planner's table: the bank or byte lane, and the memory signal group
 * assigned to the byte lane.
 */
public enum PlannerColumn {
    NAME("Bank/Byte Lane"),
    PARAM("Signal Group");

    /**
     * Built once from values(), so a column's index is its ordinal; reordering the constants
     * reorders the table's columns.
     */
    private static final List<PlannerColumn> COLUMNS = Collections.unmodifiableList(Arrays.asList(values()));

    private final String title;

    PlannerColumn(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** The columns in the order the table shows them; a column's index is its place here. */
    public static List<PlannerColumn> getColumns() {
        return COLUMNS;
    }
}
