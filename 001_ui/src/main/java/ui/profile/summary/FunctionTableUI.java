/*
 * Chooses cell renderers for the function transfer table view. The function column gets a
 * FunctionColumnRenderer, the four time and percent columns get a NumberRenderer using the view's
 * significant digits, and the other columns fall back to ProfileTableView; the report type comes
 * from the owning table.
 */
package ui.profile.summary;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.widgets.table.renderers.NumberRenderer;

/**
   Function Transfer report.
*/
class FunctionTableUI extends ProfileTableView {
  FunctionTableUI(FunctionTransferTable owner, Resource res) {
    super(res);
    this.owner = owner;
  }

  @Override
  public TableCellRenderer getCellRenderer(int col) {
    FunctionTransferColumn c = FunctionTransferColumn.byIndex(col);
    switch (c) {
    // The owning table is passed as the render context, and a new renderer is built on each call.
    case FUNCTION_COL: return new FunctionColumnRenderer(this, owner);
    case WRITE_TIME_COL: // fall-through
    case WRITE_PERCENT_COL: // fall-through
    case READ_TIME_COL: // fall-through
    case READ_PERCENT_COL:
      return new NumberRenderer(false, getSignificantDigits());
      
    case PORT_COL: // fall-through
    case COMPUTE_UNIT_COL: // fall-through
    default: return super.getCellRenderer(col);      
    }
  }

  @Override
  protected ReportType getTableType() { return owner.getTableType(); }
  final FunctionTransferTable owner;
}
