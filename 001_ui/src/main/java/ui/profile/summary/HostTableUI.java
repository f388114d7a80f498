/*
 * Chooses cell renderers for the host transfer table view. The count, rate, utilization, size and
 * time columns get a NumberRenderer with the view's significant digits, and the context and
 * transfer type columns fall back to ProfileTableView; the report type comes from the owning
 * table.
 */
package ui.profile.summary;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.widgets.table.renderers.NumberRenderer;

/**
   Host transfers report.
*/
class HostTableUI extends ProfileTableView {
  HostTableUI(HostTransferTable owner, Resource res) {
    super(res);
    this.owner = owner;
  }

  @Override
  public TableCellRenderer getCellRenderer(int col) {
    HostTransferColumn c = HostTransferColumn.fromIndex(col);
    switch (c) {
    case NUM_TRANSFERS_COL: // fall-through
    case TRANSFER_RATE_COL: // fall-through
    case TRANSFER_UTIL_COL: // fall-through
    case TRANSFER_SIZE_COL: // fall-through
    case TOTAL_TIME_COL: // fall-through
    case AVG_TIME_COL:
      // A new NumberRenderer is built on each call, and each of the six numeric columns uses the
      // same settings.
      return new NumberRenderer(false, getSignificantDigits());
      
    case CONTEXT_COL: // fall-through
    case TRANSFER_TYPE_COL: // fall-through
    default: return super.getCellRenderer(col);      
    }
  }

  @Override
  protected ReportType getTableType() { return owner.getTableType(); }
  final HostTransferTable owner;
}
