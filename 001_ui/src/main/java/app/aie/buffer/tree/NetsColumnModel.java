/*
 * Table component for the nets panel. It chooses the renderer and editor for each column: link
 * columns get a hyperlink editor, the others get indented text.
 */
package app.aie.buffer.tree;

import com.jidesoft.grid.StringCellEditor;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.swing.render.IndentTableCellRenderer;
import ui.utils.table.DataTable;

class NetsColumnModel extends DataTable {
  final NetsTablePanel panel;

  NetsColumnModel(NetsTablePanel panel, Resource res) {
    super(res);
    this.panel = panel;
  }

  @Override
  public String getPreferenceKey() {
    // Fixed key the table reports for its stored preferences.
    return "AIE_NETS_COL_PREF";
  }

  @Override
  public TableCellRenderer getColumnRenderer(int colIndex) {
    // A new NetLinkEditor is created on each call rather than shared between columns.
    if (panel.isLinkColumn(colIndex)) {
      return new NetLinkEditor(panel);
    }
    return new IndentTableCellRenderer(panel);
  }

  @Override
  public TableCellEditor getColumnEditor(int column) {
    if (panel.isLinkColumn(column)) {
      return new NetLinkEditor(panel);
    }
    // Non-link columns get a plain string editor.
    return new StringCellEditor();
  }

}
