/*
 * Draws indented tree cells and, in the model's Name column, adds the icon of the row's node.
 */
package ui.hls.report.table;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.JTable;

import ui.panel.selection.CellRenderContext;
import ui.utils.swing.render.IndentTableCellRenderer;

class IconCellRenderer extends IndentTableCellRenderer {
  final OutlinePanel owner;

  IconCellRenderer(OutlinePanel outlinepanel, CellRenderContext cellrendercontext) {
    super(cellrendercontext);
    owner = outlinepanel;
  }

  @Override
  public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j) {
    super.getTableCellRendererComponent(jtable, obj, flag, flag1, i, j);
    // The view column is converted to a model index and then resolved through the table-model
    // wrappers, so the icon stays on the Name column even when columns are reordered.
    if (TableModelWrapperUtils.getActualColumnAt(owner.treeModel, owner.table.convertColumnIndexToModel(j)) == 0) {
      // Every row in this table is a ReportRow; a folder row has no node and gets a null icon.
      ReportRow reportrow = (ReportRow) owner.table.getRowAt(i);
      setIcon(reportrow.getIcon());
    }
    return this;
  }
}
