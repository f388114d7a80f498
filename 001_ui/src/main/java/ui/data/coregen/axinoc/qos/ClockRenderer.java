/*
 * Combo-box cell that draws clock cells and asks the owning panel to end editing when a value is
 * set.
 */
package ui.data.coregen.axinoc.qos;

import ui.utils.gui.table.cells.ComboBoxCell;

class ClockRenderer extends ComboBoxCell {
   final NocParamTable table;

   ClockRenderer(NocParamTable table, Object[] values) {
      super(values);
      this.table = table;
   }

   @Override
   public void onValueSet() {
      this.table.panel.stopEditing();
   }
}
