package ui.views.gadgetpane.model;

import java.util.Arrays;
import java.util.List;

/**
 * The reports that a gadget of the project summary can show: each is read from the report of a
 * run's report spec (the Tcl command that wrote the report).
 */
public enum ReportType {
    TIMING("Timing", "report_timing_summary"),
    UTILIZATION("Utilization", "report_utilization"),
    POWER("Power", "report_power"),
    DRC("DRC", "report_drc"),
    METHODOLOGY("Methodology", "report_methodology");

    /**
     * The name field shadows Enum.name(). getName and toString give "Timing", name() gives
     * "TIMING".
     */
    private final String name;
    private final String specName;

    ReportType(String name, String specName) {
        this.name = name;
        this.specName = specName;
    }

    /** The name that the gadget type is offered under. */
    public String getName() {
        return name;
    }

    /** The name of the block under which the project keeps the gadgets of the type. */
    public String getBlockName() {
        // For example, TIMING gives "gadgets_timing" and DRC gives "gadgets_drc".
        return "gadgets_" + name().toLowerCase();
    }

    /** The name of the report spec (the command) whose reports the type reads. */
    public String getSpecName() {
        return specName;
    }

    /** The types, in the order they are offered. */
    public static List<ReportType> getValues() {
        return Arrays.asList(values());
    }

    /** The type of the offered name (or of the constant's name); null when none has it. */
    public static ReportType byName(String name) {
        for (ReportType t : values()) {
            // Both "Timing" and "TIMING" find TIMING. The match is case-sensitive, so "timing"
            // finds nothing.
            if (t.name.equals(name) || t.name().equals(name)) {
                return t;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
