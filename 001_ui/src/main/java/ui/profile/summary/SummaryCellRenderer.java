/*
 * Cell renderer for the compute unit column of the stalls summary table, treating every column as
 * a key column.
 */
package ui.profile.summary;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

class SummaryCellRenderer extends BaseCellRenderer {

  final SummaryTable owner;

  SummaryCellRenderer(SummaryTable table, CellRenderContext ctx) {
    super(ctx);
    this.owner = table;
  }

  @Override
  protected boolean isKeyColumn(int i) {
    return true;
  }
}
