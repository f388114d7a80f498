/*
 * Defines the columns of the host buffer transfer table, each pairing an HTML header title with a
 * tooltip that states how the value is computed. Declaration order is the column order, since
 * fromIndex returns the constant whose ordinal equals the requested column index.
 */
package ui.profile.summary;

//
// Table columns for : Host transfers
//  Column strings are stored here
// 
public enum HostTransferColumn {

    CONTEXT_COL("<html>Context:Number<br>of Devices", "Context ID and number of devices in context"),
    TRANSFER_TYPE_COL("<html>Transfer<br>Type", "Type of kernel host transfers"),
    NUM_TRANSFERS_COL("<html>Number of<br>Buffer Transfers", "Number of host buffer transfers (NOTE: may contain printf transfers)"),
    /**
     * Bytes per microsecond is MB/s: 500,000 bytes over 250 us gives 2,000 MB/s.
     */
    TRANSFER_RATE_COL("<html>Transfer<br>Rate (MB/s)", "<html>Rate of host buffer transfers (in MB/s):<br><pre><i>Transfer Rate = (Total Bytes) / (Total Time in us)</i></pre></html>"), 
    /**
     * Worked example: a rate of 4,000 MB/s against a theoretical maximum of 8,000 MB/s shows 100 *
     * 4,000 / 8,000 = 50%.
     */
    TRANSFER_UTIL_COL("<html>Avg Bandwidth<br>Utilization (%)", "<html>Average bandwidth of host buffer transfers:<br><pre><i>Bandwidth Utilization (%) = (100 * Transfer Rate) / (Max. Theoretical Rate)</i></pre></html>"), 
    TRANSFER_SIZE_COL("<html>Avg<br>Size (KB)", "<html>Average size of host buffer transfers:<br><pre><i>Average Size = (Total KB) / (Number of Transfers)</i></pre></html>"),
    TOTAL_TIME_COL("<html>Total<br>Time (ms)", "Sum of host buffer transfer durations (in ms)"),
    AVG_TIME_COL("<html>Avg<br>Time (ms)", "Average of host buffer transfer durations (in ms)");

    private String m_title;
    private String tooltip;

    // parse value from string
    public static HostTransferColumn parse(String value) {
        // Looks up by constant identifier such as CONTEXT_COL; any other string throws
        // IllegalArgumentException.
        return HostTransferColumn.valueOf(HostTransferColumn.class, value);
    }

    private HostTransferColumn(String title, String tooltip) {
        this.m_title = title;
        this.tooltip = tooltip;
    }

    public String getTitle() {
        return m_title;
    }

    public String getTooltip() {
        return tooltip;
    }

    public String getLabel() {
        return TransferUtils.toLabel(m_title);
    }

    // return enum based on index
    public static HostTransferColumn fromIndex(int index) {
        //check array range
        if (index >= HostTransferColumn.values().length) {
           throw new IllegalArgumentException("no column with index: " + index);
        }
        return HostTransferColumn.values()[index];
    }    
}
