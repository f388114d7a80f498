/*
 * Report table that keeps its column preferences under a fixed key and returns IconCellRenderer
 * for column 0 and ReportCellRenderer for every other column, with the owning panel as the render
 * context.
 */
package ui.hls.report.table;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.table.DataTable;

class ReportColumnModel extends DataTable {
  final OutlinePanel owner;

  ReportColumnModel(OutlinePanel outlinepanel, Resource resource) {
    super(resource);
    owner = outlinepanel;
  }

  @Override
  public String getColumnsPreferenceKey() {
    return "HLS_SYNTHESIS_REPORT_TREE_COLUMNS";
  }

  @Override
  public TableCellRenderer getRendererForColumn(int i) {
    // A new renderer is created on each call, and owner serves as both the panel and the
    // CellRenderContext.
    if (i == 0) return new IconCellRenderer(owner, owner);
    return new ReportCellRenderer(owner);
  }
}
