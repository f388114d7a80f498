/*
 * Lists the columns of the path report table. Each column's title is its explicit label when one
 * is given, and otherwise its constant name with underscores turned into spaces.
 */
package ui.views.buspath;

/**
 * Columns for the path report table.
 */
enum PathReportColumn {
    Name,
    Constraint,
    Slack,
    Source,
    Destination,
    Path_Group,
    Path_Type,
    Requirement,

    Relative_Delay,
    Relative_CRPR,
    Inter_SLR_Compensation("Inter-SLR Compensation"),
    Actual_Bus_Skew,

    Data_Path_Delay,
    LOGIC_LEVELS("Logic Levels"),
    Input_Delay,
    Output_Delay,

    Clock_Path_Skew,
    Phase_Shift_in_Source_Clock_Latency,
    Phase_Shift_in_Destination_Clock_Latency,
    Clock_Uncertainty,
    System_Jitter("Total System Jitter (TSJ)"),
    Input_Jitter("Total Input Jitter (TIJ)"),
    Discrete_Jitter("Discrete Jitter (DJ)"),
    Phase_Error("Phase Error (PE)"),
    Duty_Cycle_Distortion("Duty Cycle Distortion (DCD)"),
    Clock_Jitter("Clock Jitter (CJ)"),
    Phase_Jitter("Phase Jitter (PJ)"),
    Spread_Spectrum("Spread Spectrum (SS)"),
    USER_CLOCK_UNCERTAINTY("User Uncertainty (UU)"),

    Time_Borrowing,
    Clock_Source_Delay("Clock Net Delay (Source)"),
    Clock_Dest_Delay("Clock Net Delay (Destination)"),
    Timing_Exception,
    Clock_Domain_Crossing
    ;

    private final String  m_title;

    /**
     * Needs the exact constant name, such as "Path_Group"; Enum.valueOf throws
     * IllegalArgumentException for an unknown name and NullPointerException for null.
     */
    public static PathReportColumn fromName(String name) {
        return Enum.valueOf(PathReportColumn.class, name);
    }
    
    PathReportColumn()  {
        this(null);
    }

    PathReportColumn(String label) {
        this.m_title = label;
    }

    public String getTitle()    {
        // For example, Path_Group gives "Path Group", while Inter_SLR_Compensation carries its own
        // label, whereas this rule would give "Inter SLR Compensation".
        return m_title == null ? toString().replace('_', ' ') : m_title;
    }

}
