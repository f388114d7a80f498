/*
 * Column definitions for a stream transfer table linking master and slave ports, with tooltips
 * giving the formulas for rate, average size and the three link percentages, plus name and
 * position lookups.
 */
package ui.profile.summary;

public enum StreamColumn
{
    MASTER_PORT_COL (
        "Master Port",
        "Name of master compute unit and port"
    ),
    MASTER_ARGS_COL (
        "<html>Master Kernel<br>Arguments",
        "List of kernel arguments attached to this port"
    ),
    SLAVE_PORT_COL (
        "Slave Port",
        "Name of slave compute unit and port"
    ),
    SLAVE_ARGS_COL (
        "<html>Slave Kernel<br>Arguments",
        "List of kernel arguments attached to this port"
    ),
    DEVICE_COL (
        "Device",
        "Name of device (format: <device>-<ID>)"
    ),
    NUM_TRANSFERS_COL (
        "<html>Number of<br>Transfers",
        "Number of stream data packets"
    ),
    /**
     * Per the tooltip, the rate divides by the time the compute unit was active, not by the whole
     * run.
     */
    TRANSFER_RATE_COL (
        "<html>Transfer<br>Rate (MB/s)",
        "<html>Rate of stream data transfers (in MB/s):<br>" +
        "<pre><i>Transfer Rate = (Total Bytes) / (Total CU Execution Time)</i></pre>" +
        "where total CU execution time is the total time the CU was active" +
        "</html>"
    ),
    /**
     * Average size per the tooltip: 64 KB over 16 transfers is 4 KB.
     */
    AVG_SIZE_COL (
        "<html>Avg<br>Size (KB)",
        "<html>Average size of kernel data transfers:<br>" +
        "<pre><i>Average Size = (Total KB) / (Number of Transfers)</i></pre>" +
        "</html>"
    ),
    /**
     * By these formulas utilization, starve and stall always add up to 100: with 1000 busy, 100
     * stall and 50 starve cycles they are 85%, 5% and 10%.
     */
    UTILIZATION_COL (
        "<html>Link<br>Utilization (%)",
        "<html>Link utilization (%):<br>" +
        "<pre><i>Link Utilization = 100 * (Link Busy Cycles - Link Stall Cycles - Link Starve Cycles) / (Link Busy Cycles)</i></pre>" +
        "</html>"
    ),
    STARVE_COL (
        "<html>Link<br>Starve (%)",
        "<html>Link starve (%):<br>" +
        "<pre><i>Link Starve = 100 * (Link Starve Cycles) / (Link Busy Cycles)</i></pre>" +
        "</html>"
    ),
    STALL_COL (
        "<html>Link<br>Stall (%)",
        "<html>Link stall (%):<br>" +
        "<pre><i>Link Stall = 100 * (Link Stall Cycles) / (Link Busy Cycles)</i></pre>" +
        "</html>"
    );

    private String m_title;
    private String tooltip;

    public static StreamColumn byName(String colName)
    { return Enum.valueOf(StreamColumn.class, colName); }

    StreamColumn (String title, String tooltip)
    {
        m_title = title;
        this.tooltip = tooltip;
    }

    public String getTitle () { return m_title; }
    public String getTooltip () { return tooltip; }

    public String getLabel()
    { return TransferUtils.toLabel(m_title); }

    public static StreamColumn fromIndex (int i)
    {
        // Indexes at or past the end throw IllegalArgumentException; negative ones fail in the
        // array access.
        if (i >= StreamColumn.values().length)
            throw new IllegalArgumentException("no column with index: " + i);

        return StreamColumn.values()[i];
    }
}
