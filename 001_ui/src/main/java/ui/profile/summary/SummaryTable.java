/*
 * Table view for the compute unit stalls summary. It maps run time and the three stall columns to
 * numeric renderers and the compute unit column to SummaryCellRenderer, with the owning panel as
 * the render context. Any other column falls back to the base view, and the table type comes from
 * the owner.
 */
package ui.profile.summary;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.widgets.table.renderers.NumberRenderer;

class SummaryTable extends ProfileTableView {

  final ComputeUnitStallsTablePanel owner;

  SummaryTable(ComputeUnitStallsTablePanel owner, Resource r) {
    super(r);
    this.owner = owner;
  }

  @Override
  protected ReportType getTableType() {
    return owner.getTableType();
  }

  @Override
  public TableCellRenderer getCellRenderer(int i) {
    SummaryColumn column = SummaryColumn.fromIndex(i);
    switch (column) {
      case RUN_TIME_COL:
      case KERNEL_DATAFLOW_STALLS:
      case EXTERNAL_MEM_STALLS:
      case KERNEL_PIPE_STALLS:
        return new NumberRenderer(false, getSignificantDigits());

      case COMPUTE_UNIT_COL:
        return new SummaryCellRenderer(this, owner);

      default:
        return super.getCellRenderer(i);
    }
  }

}
