/*
 * Maps design display kinds to integer ids and to captions from DesignStage. Under Labtools,
 * ELAB_RESULTS through UNKNOWN use fixed ids 1000 to 1004; otherwise they read their ids from
 * projecti. EMPTY, SIMULATION, PROGRAM_DEBUG and IP_INTEGRATOR always use fixed ids. The choice is
 * made once, when the enum initializes.
 */
package ui.project;

import ui.utils.AppEnvironment;
import ui.views.workspace.DesignStage;

public enum DisplayType {
    EMPTY(-99),
    ELAB_RESULTS(AppEnvironment.isLabtools() ? 1000 : projecti.get_HAPRTypes_GDT_RTL()),
    SYNTH_RESULTS(AppEnvironment.isLabtools() ? 1001 : projecti.get_HAPRTypes_GDT_NETLIST()),
    IMPL_RESULTS(AppEnvironment.isLabtools() ? 1002 : projecti.get_HAPRTypes_GDT_IMPLEMENTATION()),
    IO_RESULTS(AppEnvironment.isLabtools() ? 1003 : projecti.get_HAPRTypes_GDT_IO_PLANNER()),
    UNKNOWN(AppEnvironment.isLabtools() ? 1004 : projecti.get_HAPRTypes_GDT_UNKNOWN()),
    SIMULATION(41269),
    PROGRAM_DEBUG(72148),
    IP_INTEGRATOR(85128);

    private int id;

    public static DisplayType fromName(String name) {
        // Takes a constant name such as "IMPL_RESULTS"; Enum.valueOf throws
        // IllegalArgumentException for any other string.
        return Enum.valueOf(DisplayType.class, name);
    }

    DisplayType(int id) {
        this.id = id;
    }

    public static DisplayType fromId(int id) {
        // Linear scan in which the first constant with a matching id wins, and no match gives
        // UNKNOWN. Example: under Labtools, fromId(1002) returns IMPL_RESULTS.
        for (DisplayType m : values()) {
            if (m.id == id) {
                return m;
            }
        }
        return UNKNOWN;
    }

    public String getCaption() {
        switch (this) {
            case ELAB_RESULTS:
                return DesignStage.RTL_PLANNING.getDisplayName();
            case SYNTH_RESULTS:
                return DesignStage.NETLIST_PLANNING.getDisplayName();
            case IMPL_RESULTS:
                return DesignStage.RESULTS_ANALYSIS.getDisplayName();
            case IO_RESULTS:
                return DesignStage.IO_EMPTY_PLANNING.getDisplayName();
            case SIMULATION:
                return DesignStage.SIMULATION.getDisplayName();
            case IP_INTEGRATOR:
                return DesignStage.IP_INTEGRATOR.getDisplayName();
            case PROGRAM_DEBUG:
                return DesignStage.PROGRAM_DEBUG.getDisplayName();
            // EMPTY and UNKNOWN both fall through to this caption.
            default:
                return "Unknown";
        }
    }
}
