/*
 * Supplies the cells and header tool tips of the top kernel execution table, reading each value
 * from the table's entries list when asked instead of copying it. A change to that list therefore
 * shows once the table fires a data-changed event. Columns follow the KernelExecColumn constants
 * in index order.
 */
package ui.profile.summary;

import com.jidesoft.grid.ToolTipSupport;

import javax.swing.table.AbstractTableModel;

/**
 * TableModel for the Top Kernel Execution Table; rows are read live from the table's entries.
 */
class TopKernelExecTableModel extends AbstractTableModel implements ToolTipSupport
{
    final TopKernelExecTable table;

    TopKernelExecTableModel(TopKernelExecTable table)
    {
        super();
        this.table = table;
    }

    @Override
    public int getRowCount()
    {
        // A missing list gives zero rows, so an empty table shows instead of failing.
        return table.entries == null ? 0 : table.entries.getEntriesCount();
    }

    @Override
    public int getColumnCount()
    {
        return KernelExecColumn.values().length;
    }

    /** These types must match getValueAt: ids are Integer, times Float, the rest String. */
    @Override
    public Class<?> getColumnClass(int column)
    {
        switch (KernelExecColumn.byIndex(column))
        {
            case CONTEXT_COL:
            case QUEUE_COL:
                return Integer.class;
            case START_COL:
            case DURATION_COL:
                return Float.class;
            default:
                return String.class;
        }
    }

    @Override
    public String getColumnName(int column)
    {
        return KernelExecColumn.byIndex(column).getTitle();
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        // There is no null check here: with a null list getRowCount reports zero rows, so the view
        // asks for no cells.
        var entry = table.entries.getEntry(row);
        switch (KernelExecColumn.byIndex(column))
        {
            case KERNEL_COL:
                return entry.getKernelName();
            case KERNEL_ADDRESS_COL:
                // The instance address shows as lowercase hex with no padding; for example, 4096
                // becomes 0x1000.
                return "0x" + Long.toHexString(entry.getKernelInstanceAddress());
            case CONTEXT_COL:
                return entry.getContextId();
            case QUEUE_COL:
                return entry.getCommandQueueId();
            case DEVICE_COL:
                return entry.getDeviceName();
            case START_COL:
                // Times are narrowed to float to match the Float class that getColumnClass reports
                // for these columns.
                return (float) entry.getStartTime();
            case DURATION_COL:
                return (float) entry.getDuration();
            default:
                return null;
        }
    }

    public String getToolTipText(int column)
    {
        return KernelExecColumn.byIndex(column).getTooltip();
    }
}
