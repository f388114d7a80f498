/*
 * Table model over the owning table's kernel time entries: one row per entry and one column per
 * KernelColumn constant, with each column index turned into a constant by KernelColumn.fromIndex
 * for class, header, tooltip and cell value.
 */
package ui.profile.summary;

import com.jidesoft.grid.ToolTipSupport;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.device.KernelTimeEntry;

/**
 * TableModel for the Kernel Execution Table
 *
 */
class KernelExecTableModel extends AbstractTableModel  implements ToolTipSupport
{
    final KernelExecTable table;

    KernelExecTableModel(KernelExecTable table)
    {
        super ();
        this.table = table;
    }

    /**
     * The iterator is not used; every refresh fires a full data-changed event so all rows are read
     * again.
     */
    public void refresh(Iterator entryLoc)
    { fireTableDataChanged(); }



    @Override
    public int getRowCount()
    {
        return table.entries.getEntriesCount();
    }

    @Override
    public int getColumnCount()
    {
        return KernelColumn.values().length;
    }

    @Override
    public Class<?> getColumnClass(int column)
    {
        // Enqueue count is Integer, kernel name String, and every other column, the time columns
        // included, Float.
        KernelColumn kCol = KernelColumn.fromIndex(column);
        switch(kCol)
        {
            case ENQUEUE_COL:
                return Integer.class;
            case KERNEL_COL:
                return String.class;
            case TOTAL_TIME_COL:
            case MIN_TIME_COL:
            case AVG_TIME_COL:
            case MAX_TIME_COL:
            default:
                return Float.class;

        }
    }


    @Override public String getColumnName (int col)
    {
        return KernelColumn.fromIndex(col).getTitle();
    }

    @Override public Object getValueAt (int row, int col)
    {
        // Time columns unwrap their values with getValue; a column without a case here yields
        // null.
        KernelTimeEntry entry=table.entries.getEntries(row);
        KernelColumn kCol = KernelColumn.fromIndex(col);

        switch(kCol)
        {
            case ENQUEUE_COL:
                return entry.getEnqueueCount();
            case TOTAL_TIME_COL:
                return entry.getTotalTime().getValue();
            case MIN_TIME_COL:
                return entry.getMinTime().getValue();
            case AVG_TIME_COL:
                return entry.getAvgTime().getValue();
            case MAX_TIME_COL:
                return entry.getMaxTime().getValue();
            case KERNEL_COL:
                return entry.getKernel().getName();

        }

        return null;
    }

    /**
     * Supplies the per-column header tooltip from KernelColumn.
     */
    @Override public String getToolTipText (int col)
    { return KernelColumn.fromIndex(col).getTooltip(); }

}
