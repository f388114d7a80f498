/*
 * Defines the columns of the overall data transfer table, each pairing an HTML header title with a
 * tooltip. The constant order is the column order, because fromIndex maps a column index straight
 * to the constant at that position.
 */
package ui.profile.summary;

//    
// Table columns for : Data transfer (overall data transfers)
//  Column strings are stored here
// 
public enum DataTransferColumn {

    DEVICE_COL("Device", "Name of device (format: <device>-<ID>)"),
    TRANSFER_TYPE_COL("<html>Transfer<br>Type", "Type of data transfers"),
    NUM_TRANSFERS_COL("<html>Number of<br>Transfers", "Number of data transfers (in AXI transactions)"),
    /**
     * Bytes divided by microseconds equals MB/s, so 2,000,000 bytes moved in 1,000 us shows as
     * 2,000 MB/s.
     */
    TRANSFER_RATE_COL("<html>Transfer<br>Rate (MB/s)", "<html>Rate of data transfers (in MB/s):<br><pre><i>Transfer Rate = (Total Bytes) / (Total Time in us)</i></pre></html>"), 
    TOTAL_DATA_COL("<html>Total Data<br>Transfer (MB)", "Total amount of data transferred (in MB)"),
    TOTAL_TIME_COL("<html>Total<br>Time (ms)", "Total duration of data transfers (in ms)"),
    /**
     * Example: 64 KB moved in 16 transfers averages 4 KB per transfer.
     */
    AVG_SIZE_COL("<html>Avg<br>Size (KB)", "<html>Average size of data transfers:<br><pre><i>Average Size = (Total KB) / (Number of Transfers)</i></pre></html>"),
    AVG_LATENCY_COL("<html>Avg<br>Latency (ns)", "Average latency of data transfers (in ns)");

    private String m_title;
    private String tooltip;

    // parse value from string
    public static DataTransferColumn parse(String value) {
        // Matches the constant identifier such as DEVICE_COL, not the title text. An unknown name
        // throws IllegalArgumentException and null throws NullPointerException.
        return DataTransferColumn.valueOf(DataTransferColumn.class, value);
    }

    private DataTransferColumn(String title, String tooltip) {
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
        // The label is derived from the HTML title, so editing a title also changes the label used
        // elsewhere, for example in stream chart tooltips.
        return TransferUtils.toLabel(m_title);
    }

    // return enum based on index
    public static DataTransferColumn fromIndex(int index) {
        //check array range
        if (index >= DataTransferColumn.values().length) {
           throw new IllegalArgumentException("no column with index: " + index);
        }
        return DataTransferColumn.values()[index];
    }    
}
