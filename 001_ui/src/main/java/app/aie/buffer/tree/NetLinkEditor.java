/*
 * Hyperlink cell editor and renderer for the nets table's node and port columns. For the cell in
 * hand, it resolves which data object the link points at and stores it in the public field
 * selected, which LinkClickListener then passes to the selection service on click.
 */
package app.aie.buffer.tree;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Component;

import javax.swing.JTable;

import app.connection.AieNet;
import ui.data.prefs.DataObject;
import ui.utils.clickbutton.ClickDelayButton;

public class NetLinkEditor extends HyperlinkTableCellEditorRenderer {
  /**
   * The node or endpoint for the last synced link cell. It stays null until a matching cell is
   * seen.
   */
  public DataObject selected;
  final NetsTablePanel panel;

  public NetLinkEditor(NetsTablePanel panel) {
    this.panel = panel;

    setActionListener(new LinkClickListener(this, panel));
  }

  private void syncFromRow(int row, int col) {
    // Only DesignNetRow rows update the target, so cells on DesignNetChildRow rows leave the
    // previous value in place.
    if (panel.table.getRowAt(row) instanceof DesignNetRow) {
      DesignNetRow rowObject = (DesignNetRow) panel.table.getRowAt(row);
      AieNet net = (AieNet) rowObject.getSourceRow();
      // Model indexes are used so the mapping survives column reordering. Columns 1 and 4 select a
      // node, 2 and 5 select the endpoint itself, and any other column leaves selected unchanged.
      int modelCol = panel.table.convertColumnIndexToModel(col);
      if (modelCol == 1) { // Source Node
        selected = net.getSourceSite().getNode();
      } else if (modelCol == 2) { // Source Port
        selected = net.getSourceSite();
      } else if (modelCol == 4) { // Dest Node
        selected = net.getTargetSite().getNode();
      } else if (modelCol == 5) { // Dest Port
        selected = net.getTargetSite();
      }

    }
  }

  @Override
  public Component createTableCellEditorRendererComponent(JTable arg0, int row, int col) {
    // The target is resolved before the component is handed back, so a click acts on this cell.
    syncFromRow(row, col);
    return new ClickDelayButton(2);
  }

  @Override
  public void configureTableCellEditorRendererComponent(JTable table, Component arg1, boolean arg2, Object value,
      boolean arg4, boolean arg5, int row, int col) {
    // Resyncing here keeps the single shared field aligned with the latest cell passed to the
    // renderer.
    syncFromRow(row, col);
    super.configureTableCellEditorRendererComponent(table, arg1, arg2, value, arg4, arg5, row, col);
  }

}
