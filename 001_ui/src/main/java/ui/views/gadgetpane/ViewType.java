package ui.views.gadgetpane;

/**
 * Each type carries a display name used as the section title.
 */
public enum ViewType {
    PROJECT_SETTINGS("Settings"),
    BOARD("Board Part"),
    SYNTH_RUN("Synthesis"),
    IMPL_RUN("Implementation"),
    TIMING("Timing"),
    POWER("Power"),
    DRC("DRC Violations"),
    UTILIZATION("Utilization"),
    CLOCK_REPORT("Clock"),
    PRIMITIVE_STATISTICS("Leaf Cells"),
    REPORTS("Reports"),
    /** How a dashboard gadget shows its report: as a chart. */
    GRAPH("Graph"),
    /** How a dashboard gadget shows its report: as a table. */
    TABLE("Table");
    
    private String displayName;

    /**
     * Looks up by constant name, such as "TIMING", not by display name; an unknown name throws
     * IllegalArgumentException.
     */
    public static ViewType fromName(String name) {
        return Enum.valueOf(ViewType.class, name);
    }

    private ViewType(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return displayName;
    }

    /** The ways a dashboard gadget can show its report, by their display names. */
    public static java.util.List<String> getValues() {
        return java.util.Arrays.asList(GRAPH.getName(), TABLE.getName());
    }

    /** The type with the display name, such as "Graph", or null when there is none. */
    public static ViewType byName(String name) {
        for (ViewType type : values()) {
            if (type.displayName.equals(name)) {
                return type;
            }
        }
        return null;
    }

    /** The display name, as the gadget configuration lists it. */
    @Override
    public String toString() {
        return displayName;
    }
}
