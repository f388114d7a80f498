/*
 * Abstract base for address table rows that holds the panel each row belongs to.
 */
package ui.views.schematic;

import ui.utils.table.ExpandableTableRow;

public abstract class ViewNode extends ExpandableTableRow {
   final AddressTreeTablePanel panel;

   public ViewNode(AddressTreeTablePanel panel) {
      this.panel = panel;
   }
}
