/*
 * Supplies the cells and header tool tips of the top memory transfer table, reading each value
 * from the table's entries when asked instead of copying them. The view reflects the list whenever
 * the table fires a data-changed event. Columns follow the BufferTransferColumn constants in index
 * order.
 */
package ui.profile.summary;

import com.jidesoft.grid.ToolTipSupport;

import javax.swing.table.AbstractTableModel;

/**
 * TableModel for the Top Memory Transfer Table; rows are read live from the table's entries.
 */
class TopMemoryTableModel extends AbstractTableModel implements ToolTipSupport
{
    final TopMemoryTable table;

    TopMemoryTableModel(TopMemoryTable table)
    {
        super();
        this.table = table;
    }

    @Override
    public int getRowCount()
    {
        // A missing list counts as zero rows, giving an empty table.
        return table.entries == null ? 0 : table.entries.getEntriesCount();
    }

    @Override
    public int getColumnCount()
    {
        return BufferTransferColumn.values().length;
    }

    /** These types must match getValueAt: ids are Integer, the address String, the rest Float. */
    @Override
    public Class<?> getColumnClass(int column)
    {
        switch (BufferTransferColumn.byIndex(column))
        {
            case BUFFER_ADDR_COL:
                return String.class;
            case CONTEXT_ID_COL:
            case COMMAND_QUEUE_ID_COL:
                return Integer.class;
            default:
                // Each column without a case above is reported as Float, which covers the times,
                // size and rate; a new column of another type needs a case here as well as in
                // getValueAt.
                return Float.class;
        }
    }

    @Override
    public String getColumnName(int column)
    {
        return BufferTransferColumn.byIndex(column).getTitle();
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        var entry = table.entries.getEntry(row);
        switch (BufferTransferColumn.byIndex(column))
        {
            case BUFFER_ADDR_COL:
                // The address shows as lowercase hex without padding; for example, 255 shows as
                // 0xff.
                return "0x" + Long.toHexString(entry.getBufferAddress());
            case CONTEXT_ID_COL:
                return entry.getContextId();
            case COMMAND_QUEUE_ID_COL:
                return entry.getCommandQueueId();
            case START_TIME_COL:
                return (float) entry.getStartTime();
            case DURATION_COL:
                return (float) entry.getDuration();
            case BUFFER_SIZE_COL:
                // Size and rate are narrowed to float, like the times, to match getColumnClass.
                return (float) entry.getBufferSize();
            case TRANSFER_RATE_COL:
                return (float) entry.getTransferRate();
            default:
                return null;
        }
    }

    public String getToolTipText(int column)
    {
        return BufferTransferColumn.byIndex(column).getTooltip();
    }
}
