/*
 * Column definitions for the kernel data transfer table; tooltips for derived columns spell out
 * their formula in HTML, and lookups map a name or position to a constant. The formulas are
 * display text only; nothing here computes them.
 */
package ui.profile.summary;

public enum KernelTransferColumn
{
    COMPUTE_UNIT_COL (
        "Compute Unit",
        "Name of compute unit"
    ),

    DEVICE_COL (
        "Device",
        "Name of device"
    ),

    NUM_TRANFERS_COL (
        "<html>Number of<br>Transfers",
        "Number of write and read data transfers"
    ),
    AVG_TRANSFER_SIZE_COL (
        "<html>Avg Bytes<br>per Transfer",
        "<html>Average bytes of kernel data transfers:<br>" +
        "<pre><i>Average Bytes = (Total Bytes) / (Number of Transfers)</i></pre>" +
        "</html>"
    ),
    /**
     * Per the tooltip the divisor is capped at 4096: a memory byte width of 64 gives 64 * 256 =
     * 16384, so 4096 is used, and an average of 2048 bytes reads as 50%.
     */
    TRANSFER_EFFICIENCY_COL (
        "<html>Transfer<br>Efficiency (%)",
        "<html>Efficiency of kernel data transfers:<br>" +
        "<pre><i>Efficiency = (Average Bytes) / min((Memory Byte Width * 256), 4096)</i></pre>" +
        "</html>"
    ),
    /**
     * Total data is the sum of the write and read columns, for example 3 MB written plus 1 MB read
     * shows 4 MB.
     */
    TOTAL_DATA_TRANSFER_COL (
        "<html>Total Data<br>Transfer (MB)",
        "<html>Total data transferred by kernels (in MB):<br>" +
        "<pre><i>Total Data = (Total Write) + (Total Read)</i></pre>" +
        "</html>"
    ),
    TOTAL_WRITE_COL (
        "<html>Total<br>Write (MB)",
        "Total data written by kernels (in MB)"
    ),
    TOTAL_READ_COL (
        "<html>Total<br>Read (MB)",
        "Total data read by kernels (in MB)"
    ),
    TOTAL_TRANSFER_RATE_COL (
        "<html>Total Transfer<br>Rate (MB/s)",
        "<html>Average total data transfer rate:<br>" +
        "<pre><i>Total Transfer Rate = (Total Data Transfer) / (Total CU Execution Time)</i></pre>" +
        "where total CU execution time is the total time the CU was active" +
        "</html>"
    );

    private String m_title;
    private String tooltip;

    public static KernelTransferColumn byName(String colName)
    { return Enum.valueOf(KernelTransferColumn.class, colName); }

    KernelTransferColumn (String title, String tooltip)
    {
        m_title = title;
        this.tooltip = tooltip;
    }

    public String getTitle () { return m_title; }
    public String getTooltip () { return tooltip; }

    public String getLabel()
    { return TransferUtils.toLabel(m_title); }

    public static KernelTransferColumn byIndex (int i)
    {
        // Indexes at or past the end throw IllegalArgumentException; a negative one throws
        // ArrayIndexOutOfBoundsException from the array access.
        if (i >= KernelTransferColumn.values().length)
            throw new IllegalArgumentException("no column with index: " + i);

        return KernelTransferColumn.values()[i];
    }
}
