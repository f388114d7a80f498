/*
 * Result kinds of a design, with EMPTY fixed at -99 and every other id read from projecti when the
 * enum initializes. fromId scans in declaration order, returns the first constant with that id and
 * falls back to UNKNOWN; fromName needs the exact constant name.
 */
package ui.project;

public enum ResultType {
    EMPTY(-99),
    ELAB_RESULTS(projecti.get_HAPRTypes_DT_ELAB_RESULTS()),
    SYNTH_RESULTS(projecti.get_HAPRTypes_DT_SYNTH_RESULTS()),
    SYNTH_DESIGN_RESULTS(projecti.get_HAPRTypes_DT_SYNTH_DESIGN_RESULTS()),
    IMPL_RESULTS(projecti.get_HAPRTypes_DT_IMPL_RESULTS()),
    IO_RESULTS(projecti.get_HAPRTypes_DT_IO_PLANNER()),
    CHECKPOINT_RESULTS(projecti.get_HAPRTypes_DT_CHECKPOINT_RESULTS()),
    UNKNOWN(projecti.get_HAPRTypes_DT_UNKNOWN());

    private int id;

    public static ResultType fromName(String name) {
        return Enum.valueOf(ResultType.class, name);
    }

    ResultType(int id) {
        this.id = id;
    }

    public static ResultType fromId(int id) {
        for (ResultType m : values()) {
            if (m.id == id) {
                return m;
            }
        }
        return UNKNOWN;
    }
}
