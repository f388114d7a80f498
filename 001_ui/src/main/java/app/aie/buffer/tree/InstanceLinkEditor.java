/*
 * Hyperlink cell editor and renderer for the function table. For the cell being drawn or edited,
 * it records the row's block instance and whether the cell is in the switch-count column.
 * MenuActionListener then reads these two public fields when the link is clicked, to open the
 * matching source view.
 */
package app.aie.buffer.tree;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Component;

import javax.swing.JTable;

import app.connection.BlockInstance;
import ui.utils.clickbutton.ClickDelayButton;

public class InstanceLinkEditor extends HyperlinkTableCellEditorRenderer {
  public BlockInstance target;
  public boolean       isSwitchCountColumn;
  final FunctionTablePanel view;

  public InstanceLinkEditor(FunctionTablePanel view2) {
    view = view2;

    setActionListener(new MenuActionListener(this, view));
  }

  private void syncFromRow(int row, int col) {
    // model column 9 is the switch count column
    isSwitchCountColumn = view.table.convertColumnIndexToModel(col) == 9;
    // For rows that are not FunctionRow, target keeps whatever instance was recorded for an
    // earlier cell.
    if (view.table.getRowAt(row) instanceof FunctionRow) {
      FunctionRow node = (FunctionRow) view.table.getRowAt(row);
      BlockInstance inst = node.getFunction();
      target = inst;
    }
  }

  @Override
  public Component createTableCellEditorRendererComponent(JTable arg0, int row, int col) {
    // The fields are refreshed before the component is returned, so a click on it uses this cell's
    // instance.
    syncFromRow(row, col);
    return new ClickDelayButton(2);
  }

  @Override
  public void configureTableCellEditorRendererComponent(JTable table, Component arg1, boolean arg2, Object value,
      boolean arg4, boolean arg5, int row, int col) {
    // Re-syncing on every configure call keeps target and the flag tied to the most recently
    // rendered or edited cell, since one editor instance serves many cells.
    syncFromRow(row, col);
    super.configureTableCellEditorRendererComponent(table, arg1, arg2, value, arg4, arg5, row, col);
  }
}
