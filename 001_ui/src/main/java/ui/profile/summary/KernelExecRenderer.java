/*
 * Kernel execution table view that chooses a renderer for each column and takes its report type
 * from the owning table.
 */
package ui.profile.summary;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.widgets.table.renderers.NumberRenderer;

/**
 * Table Cell Renderer for the Kernel Execution Table
 *
 */
class KernelExecRenderer extends ProfileTableView
{
    final KernelExecTable table;

    KernelExecRenderer(KernelExecTable table, Resource resource)
    {
        super(resource);
        this.table = table;
    }

    @Override
    public TableCellRenderer getCellRenderer(int col)
    {
        // Builds a new renderer on every call: numeric rendering with the view's significant
        // digits for the enqueue and time columns, a KernelNameRenderer with the table as render
        // context for the kernel column, and the inherited renderer otherwise.
        KernelColumn column = KernelColumn.fromIndex(col);

        switch (column)
        {
            case ENQUEUE_COL:
            case TOTAL_TIME_COL:
            case MIN_TIME_COL:
            case AVG_TIME_COL:
            case MAX_TIME_COL:
                return new NumberRenderer(false, getSignificantDigits());
            case KERNEL_COL:
                return new KernelNameRenderer(this,table);
        }

        return super.getCellRenderer(col);
    }

    @Override
    protected ReportType getTableType()
    {
        return table.getTableType();
    }


}
