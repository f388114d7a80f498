/*
 * Constraint table whose cells are drawn by a MissingValueRenderer, except boolean check boxes; it
 * keeps a typed reference to the combinational panel, which that renderer reads.
 */
package ui.constraints;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;

class ConstraintsTable extends ConstraintsTableBase {
  final CombinationalConstraintsPanel2 panel;

  ConstraintsTable(CombinationalConstraintsPanel2 panel,
                   AbstractConstraintsPanel constraintsPanel,
                   Resource resource) {
    super(constraintsPanel, resource);
    this.panel = panel;
  }

  @Override
  public TableCellRenderer getCellRenderer(int row) {
    TableCellRenderer cellRenderer = super.getCellRenderer(row);

    // Keep the check box renderer as it is
    if (cellRenderer instanceof BooleanCheckBoxCellRenderer) {
      return cellRenderer;
    }

    // A new renderer is created on every call, bound to this table and to the inherited
    // parentPanel.
    return new MissingValueRenderer(this, parentPanel);
  }
}
