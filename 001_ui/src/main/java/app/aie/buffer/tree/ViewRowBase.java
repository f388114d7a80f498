/*
 * Common base for function-table rows, holding the owning FunctionTablePanel.
 */
package app.aie.buffer.tree;

import ui.utils.table.ExpandableTableRow;

abstract class ViewRowBase extends ExpandableTableRow {
  final FunctionTablePanel view;

  ViewRowBase(FunctionTablePanel view2) {
    view = view2;
  }
}
