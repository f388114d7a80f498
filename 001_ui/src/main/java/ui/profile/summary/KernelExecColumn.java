/*
 * Column definitions for a kernel execution table, each constant giving a header title (HTML for
 * two-line headers) and a tooltip; the ordinal is the column position used by byIndex.
 */
package ui.profile.summary;

public enum KernelExecColumn
{
    KERNEL_COL (
        "Kernel",
        "Name of kernel"
    ),
    KERNEL_ADDRESS_COL (
        "<html>Kernel Instance<br>Address",
        "Host address of kernel instance (in hex)"
    ),
    CONTEXT_COL (
        "<html>Context<br>ID",
        "Context ID on host"
    ),
    QUEUE_COL (
        "<html>Command<br>Queue ID",
        "Command queue ID on host"
    ),
    DEVICE_COL (
        "Device",
        "Name of device where kernel was executed (format: <device>-<ID>)"
    ),
    START_COL (
        "<html>Start<br>Time (ms)",
        "Start time of execution (in ms)"
    ),
    DURATION_COL (
        "<html>Duration<br>(ms)",
        "Duration of execution (in ms)"
    );

    private String m_title;
    private String tooltip;

    /**
     * Unknown names make Enum.valueOf throw IllegalArgumentException.
     */
    public static KernelExecColumn byName(String colName)
    { return Enum.valueOf(KernelExecColumn.class, colName); }

    KernelExecColumn (String title, String tooltip)
    {
        m_title = title;
        this.tooltip = tooltip;
    }

    public String getTitle () { return m_title; }
    public String getTooltip () { return tooltip; }

    /**
     * The label is derived from the title through TransferUtils.toLabel, so editing a title also
     * changes its label.
     */
    public String getLabel()
    { return TransferUtils.toLabel(m_title); }

    public static KernelExecColumn byIndex (int i)
    {
        // Indexes at or past the end get an IllegalArgumentException naming the index; a negative
        // one fails in the array access with ArrayIndexOutOfBoundsException.
        if (i >= KernelExecColumn.values().length)
            throw new IllegalArgumentException("no column with index: " + i);

        return KernelExecColumn.values()[i];
    }
}
