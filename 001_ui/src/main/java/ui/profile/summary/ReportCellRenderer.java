/*
 * Cell renderer for the compute unit column of the utilization table; it treats every column index
 * as a key column.
 */
package ui.profile.summary;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

class ReportCellRenderer extends BaseCellRenderer {

  final ComputeUnitRendererFactory owner;

  ReportCellRenderer(ComputeUnitRendererFactory table, CellRenderContext ctx) {
      super(ctx);
      this.owner = table;
  }

  @Override
  protected boolean isKeyColumn(int i) {
      return true;
  }
}
