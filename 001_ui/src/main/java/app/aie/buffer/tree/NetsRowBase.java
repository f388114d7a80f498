/*
 * Common base for nets-table rows, holding the owning NetsTablePanel.
 */
package app.aie.buffer.tree;

import ui.utils.table.ExpandableTableRow;

abstract class NetsRowBase extends ExpandableTableRow {
  final NetsTablePanel panel;

  NetsRowBase(NetsTablePanel parentView) {
    this.panel = parentView;
  }
}
