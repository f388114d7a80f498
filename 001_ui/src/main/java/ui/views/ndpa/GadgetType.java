package ui.views.ndpa;

import java.util.Arrays;
import java.util.List;

/**
 * The kinds of gadget that a dashboard can hold; the gadget configuration dialog lists them by
 * their display names.
 */
public enum GadgetType {
    UTILIZATION("Utilization"),
    TIMING("Timing"),
    POWER("Power"),
    DRC("DRC Violations"),
    RUN("Run"),
    /**
     * The order here is the order that getValues returns and the dialog lists.
     */
    REPORTS("Reports");

    private final String displayName;

    private GadgetType(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return displayName;
    }

    /** Every kind, in the order the dialog lists them. */
    public static List<GadgetType> getValues() {
        // A fixed-size list over a fresh copy of values(), so changing it does not touch the enum.
        return Arrays.asList(values());
    }

    /** The kind with the display name (or constant name), or null when there is none. */
    public static GadgetType fromName(String name) {
        for (GadgetType type : values()) {
            // Matches "DRC Violations" or "DRC", case-sensitively; a null name matches nothing and
            // gives null.
            if (type.displayName.equals(name) || type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
