/*
 * Supplies table cell renderers for the compute unit utilization table, choosing one per column
 * index. The time, count, frequency and parallelism columns get numeric renderers. The compute
 * unit column gets a renderer that uses the owning table as its render context. All other columns
 * fall back to the base view.
 */
package ui.profile.summary;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.widgets.table.renderers.NumberRenderer;

class ComputeUnitRendererFactory extends ProfileTableView {

    final ComputeUnitTable owner;

    ComputeUnitRendererFactory(ComputeUnitTable table, Resource resource) {
        super(resource);
        this.owner = table;
    }

    @Override
    protected ReportType getTableType() {
        // The type comes from the owning table, which reports the compute unit utilization type.
        return owner.getTableType();
    }

    @Override
    public TableCellRenderer getCellRenderer(int i) {
        ReportColumn column = ReportColumn.fromIndex(i);
        switch (column) {
            case CALLS_COL:
            case MAX_PARALLEL_COL:
            case CLOCK_FREQ_COL:
            case TOTAL_TIME_COL:
            case MIN_TIME_COL:
            case AVG_TIME_COL:
            case MAX_TIME_COL:
                // A new renderer is created on each call, using the view's current
                // significant-digit setting.
                return new NumberRenderer(false, getSignificantDigits());

            case COMPUTE_UNIT_COL:
                return new ReportCellRenderer(this, owner);

            default:
                return super.getCellRenderer(i);
        }
    }

}
