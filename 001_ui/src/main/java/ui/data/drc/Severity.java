/*
 * Levels of a rule violation, each bound to its native code and to a caption read from the native
 * side when the enum is loaded.
 */
package ui.data.drc;

public enum Severity {
    FATAL(rulechecki.get_VioLimit_SEV_FATAL()),
    ERROR(rulechecki.get_VioLimit_SEV_ERROR()),
    CRITICAL_WARNING(rulechecki.get_VioLimit_SEV_CRITICAL_WARNING()),
    WARNING(rulechecki.get_VioLimit_SEV_WARNING()),
    ADVISORY(rulechecki.get_VioLimit_SEV_ADVISORY()),
    UNKNOWN(rulechecki.get_VioLimit_SEV_UNKNOWN());

    private int severityCode;
    private String caption;

    public static Severity fromName(String name) {
        // Matches constant names such as CRITICAL_WARNING, not captions. Enum.valueOf throws
        // IllegalArgumentException for any other name.
        return Enum.valueOf(Severity.class, name);
    }

    Severity(int severityCode) {
        this.severityCode = severityCode;
        this.caption = rulechecki.VioLimit_getSeverityAsStr(this.severityCode);
    }

    public static Severity fromSeverityCode(int severityCode) {
        // Linear scan. A code that no constant carries maps to UNKNOWN, never null.
        for (Severity severity : Severity.values()) {
            if (severity.severityCode == severityCode) {
                return severity;
            }
        }
        return Severity.UNKNOWN;
    }

    @Override
    public String toString() {
        return getCaption();
    }

    public String getCaption() {
        return caption;
    }
}
