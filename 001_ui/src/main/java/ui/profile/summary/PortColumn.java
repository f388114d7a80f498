/*
 * Defines the columns of the compute unit port table, which lists each port with its kernel
 * arguments, device, memory resource and transfer statistics. Every constant carries an HTML
 * header title and a tooltip. Because fromIndex indexes values() directly, reordering the
 * constants reorders the table columns.
 */
package ui.profile.summary;

//    
// Table columns for : CU/kernel arguments
//  Column strings are stored here
// 
public enum PortColumn {

    COMPUTE_UNIT_PORT_COL("Compute Unit Port", "Name of compute unit/port"),
    KERNEL_ARGS_COL("<html>Kernel<br>Arguments", "List of kernel arguments attached to this port"),
    DEVICE_COL("Device", "Name of device (format: <device>-<ID>)"),
    MEM_RESOURCE_COL("<html>Memory<br>Resources", "Memory resource accessed by this port"),
    TRANSFER_TYPE_COL("<html>Transfer<br>Type", "Type of kernel data transfers"),
    NUM_TRANSFERS_COL("<html>Number of<br>Transfers", "Number of kernel data transfers (in AXI transactions; NOTE: may contain printf transfers)"),
    /**
     * Unlike the host and overall tables, this rate divides by the time the compute unit was
     * active, not by the summed transfer durations.
     */
    TRANSFER_RATE_COL("<html>Transfer<br>Rate (MB/s)", "<html>Rate of kernel data transfers (in MB/s):<br><pre><i>Transfer Rate = (Total Bytes) / (Total CU Execution Time)</i></pre>where total CU execution time is the total time the CU was active</html>"), 
    /**
     * Utilization is measured against 60% of the theoretical maximum: 2,400 MB/s with a maximum of
     * 10,000 MB/s gives 100 * 2,400 / 6,000 = 40%.
     */
    TRANSFER_UTIL_COL("<html>Avg Bandwidth<br>Utilization (%)", "<html>Average bandwidth of kernel data transfers:<br><pre><i>Bandwidth Utilization (%) = (100 * Transfer Rate) / (0.6 * Max. Theoretical Rate)</i></pre></html>"), 
    TRANSFER_SIZE_COL("<html>Avg<br>Size (KB)", "<html>Average size of kernel data transfers:<br><pre><i>Average Size = (Total KB) / (Number of Transfers)</i></pre></html>"), 
    LATENCY_COL("<html>Avg<br>Latency (ns)", "Average latency of kernel data transfers (in ns)");

    private String m_title;
    private String tooltip;

    // parse value from string
    public static PortColumn parse(String value) {
        // Takes the constant identifier; an unknown string throws IllegalArgumentException.
        return PortColumn.valueOf(PortColumn.class, value);
    }

    private PortColumn(String title, String tooltip) {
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
    public static PortColumn fromIndex(int index) {
        //check array range
        if (index >= PortColumn.values().length) {
           throw new IllegalArgumentException("no column with index: " + index);
        }
        return PortColumn.values()[index];
    }    
}
