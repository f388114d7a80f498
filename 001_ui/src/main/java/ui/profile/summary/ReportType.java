/*
 * Names each kind of profile report table; tables return theirs from getTableType, and byName maps
 * a constant name back, throwing IllegalArgumentException for unknown names.
 */
package ui.profile.summary;

public enum ReportType
{
    API_CALLS,
    CU_PORT_TRANSFER,
    CU_STALLS,
    CU_UTIL,
    FUNCTION_STALLS,
    FUNCTION_TRANSFER,
    HOST_TRANSFER,
    KERNEL_EXEC,
    KERNEL_TRANSFER,
    SHELL_TRANSFER,
    STALL_EXEC,
    STREAM_TRANSFER,
    TOP_HOST_TRANSFER,
    TOP_KERNEL_EXEC,
    TOP_KERNEL_TRANSFER;

    public static ReportType byName(String name)
    { return Enum.valueOf(ReportType.class, name); }
}
