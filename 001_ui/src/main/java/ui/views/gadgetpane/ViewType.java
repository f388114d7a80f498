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
    REPORTS("Reports");
    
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
}
