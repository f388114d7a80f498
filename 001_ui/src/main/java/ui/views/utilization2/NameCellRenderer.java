package ui.views.utilization2;

import java.awt.Component;

import javax.swing.JTable;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

/**
 * Renders the name column of a utilization table: the name of the row's node (the instance or
 * the category), indented by its depth in the tree.
 */
class NameCellRenderer extends BaseCellRenderer {

  final UtilizationTreeTablePanel owner;

  NameCellRenderer(UtilizationTreeTablePanel owner, CellRenderContext context) {
    super(context);
    this.owner = owner;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column) {
    if (value instanceof ValueNode) {
      ValueNode node = (ValueNode) value;
      // Indent grows by 12 per tree level: a node at level 2 gets 24.
      setIndent(node.getLevel() * 12);
      // The node's name is rendered in its place; other values pass through unchanged.
      value = node.getName();
    }
    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  }
}
