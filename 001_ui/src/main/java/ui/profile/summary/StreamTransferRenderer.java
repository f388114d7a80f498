/*
 * Table view for the stream transfer table. It picks a cell renderer per column: numeric columns
 * get NumberRenderer, the master port column gets MasterPortCellRenderer, and all others fall back
 * to ProfileTableView. The report type comes from the owning StreamTransferTable.
 */
package ui.profile.summary;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.widgets.table.renderers.NumberRenderer;

//
// Stream Transfers table view: numeric and master-port cell renderers
//
class StreamTransferRenderer extends ProfileTableView {
    final StreamTransferTable table;

    StreamTransferRenderer(StreamTransferTable table, Resource resource) {
        super(resource);
        // parent table holds model reference
        this.table = table;
    }

    @Override
    public TableCellRenderer getCellRenderer(int col) {
        // The column index is mapped through StreamColumn order, so an index at or past the last
        // StreamColumn throws IllegalArgumentException.
        StreamColumn c = StreamColumn.fromIndex(col);
        switch (c) {
            case NUM_TRANSFERS_COL:
            case TRANSFER_RATE_COL:
            case AVG_SIZE_COL:
            case UTILIZATION_COL:
            case STARVE_COL:
            case STALL_COL:
                return new NumberRenderer(false, getSignificantDigits());
            case MASTER_PORT_COL:
                // The owning table is passed as the render context that BaseCellRenderer requires.
                return new MasterPortCellRenderer(this, table);
            default:
                break;
        }
        return super.getCellRenderer(col);
    }

    @Override
    protected ReportType getTableType() {
        return table.getTableType();
    }
}
