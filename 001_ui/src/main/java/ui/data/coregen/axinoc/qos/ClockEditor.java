/*
 * Combo-box editor for clock cells that asks the owning panel to end editing once a value is
 * chosen.
 */
package ui.data.coregen.axinoc.qos;

import ui.utils.gui.table.cells.ComboBoxCell;

class ClockEditor extends ComboBoxCell {
   final NocParamTable table;

   ClockEditor(NocParamTable table, Object[] values) {
      super(values);
      this.table = table;
   }

   @Override
   public void onValueSet() {
      this.table.panel.stopEditing();
   }
}
