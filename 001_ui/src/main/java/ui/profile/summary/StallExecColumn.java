/*
 * Column definitions for a compute unit stall table: execution count, running time and three
 * stall-time columns in milliseconds, each with an HTML title and tooltip, plus name and position
 * lookups.
 */
package ui.profile.summary;

public enum StallExecColumn
{
    COMPUTE_UNIT_COL (
        "Compute Unit",
        "Name of compute unit"
    ),

    EXEC_COUNT_COL (
        "<html>Execution<br>Count",
        "Execution count of the compute unit"
    ),

    RUN_TIME_COL (
        "<html>Running<br>Time (ms)",
        "Total runtime of the compute unit (in msec)"
    ),
    KERNEL_DATAFLOW_STALLS (
        "<html>Intra-Kernel<br>Dataflow Stalls (ms)",
        "Time spent stalling on intra-kernel stream transfers (in msec)"
    ),
    EXTERNAL_MEM_STALLS (
        "<html>External Memory<br>Stalls (ms)",
        "Time spent stalling on external memory transfers (in msec)"
    ),
    KERNEL_PIPE_STALLS (
        "<html>Inter-Kernel<br>Pipe Stalls (ms)",
        "Time spent stalling on inter-kernel pipe transfers (in msec)"
    );

    private String m_title;
    private String tooltip;

    public static StallExecColumn byName(String colName)
    { return Enum.valueOf(StallExecColumn.class, colName); }

    StallExecColumn (String title, String tooltip)
    {
        m_title = title;
        this.tooltip = tooltip;
    }

    public String getTitle () { return m_title; }
    public String getTooltip () { return tooltip; }

    /**
     * The label comes from the title through TransferUtils.toLabel.
     */
    public String getLabel()
    { return TransferUtils.toLabel(m_title); }

    /**
     * Named fromIndex rather than byIndex. Indexes at or past the end throw
     * IllegalArgumentException, negative ones ArrayIndexOutOfBoundsException from the array
     * access.
     */
    public static StallExecColumn fromIndex (int i)
    {
        if (i >= StallExecColumn.values().length)
            throw new IllegalArgumentException("no column with index: " + i);

        return StallExecColumn.values()[i];
    }
}
