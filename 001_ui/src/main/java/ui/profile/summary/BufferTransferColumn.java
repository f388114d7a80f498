/*
 * Column definitions for a buffer transfer table: each constant pairs a header title, some using
 * HTML line breaks, with a tooltip, and lookups map a constant name or an ordinal position back to
 * a constant. Several titles and tooltips hold the tokens !DIR! and !DIR_GERUND!, and nothing in
 * this enum replaces them.
 */
package ui.profile.summary;

public enum BufferTransferColumn
{
    BUFFER_ADDR_COL (
        "Buffer Address",
        "Host address of buffer (in hex)"
    ),

    CONTEXT_ID_COL (
        "<html>Context<br>ID",
        "Context ID on host"
    ),
    COMMAND_QUEUE_ID_COL (
        "<html>Command<br>Queue ID",
        "Command queue ID on host"
    ),
    START_TIME_COL (
        "<html>Start<br>Time (ms)",
        "Start time of !DIR! transfer (in ms)"
    ),
    DURATION_COL (
        "<html>Duration<br>(ms)",
        "Duration of !DIR! transfer (in ms)"
    ),
    BUFFER_SIZE_COL (
        "<html>Buffer<br>Size (KB)",
        "Size of !DIR! transfer (in KB)"
    ),
    TRANSFER_RATE_COL (
        "<html>!DIR_GERUND!<br>Rate (MB/s)",
        "<html>Transfer rate of !DIR!s:<br>" +
        "<pre><i>!DIR_GERUND! Rate = (Buffer Size) / (Duration)</i></pre>" +
        "</html>"
    );

    private String m_title;
    private String tooltip;

    /**
     * Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException
     * for null.
     */
    public static BufferTransferColumn byName(String colName)
    { return Enum.valueOf(BufferTransferColumn.class, colName); }

    BufferTransferColumn (String title, String tooltip)
    {
        m_title = title;
        this.tooltip = tooltip;
    }

    public String getTitle () { return m_title; }
    public String getTooltip () { return tooltip; }

    public String getLabel()
    { return TransferUtils.toLabel(m_title); }

    public static BufferTransferColumn byIndex (int i)
    {
        // Only indexes at or past the end reach this check; a negative index fails in the array
        // access with ArrayIndexOutOfBoundsException instead.
        if (i >= BufferTransferColumn.values().length)
            throw new IllegalArgumentException("no column with index: " + i);

        return BufferTransferColumn.values()[i];
    }
}
