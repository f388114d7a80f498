/*
 * Combo-box editor for a NocParamTable category cell; choosing a value triggers nothing extra.
 */
package ui.data.coregen.axinoc.qos;

import ui.utils.gui.table.cells.ComboBoxCell;

class CategoryEditor extends ComboBoxCell {
   final NocParamTable table;

   CategoryEditor(NocParamTable table, Object[] values) {
      super(values);
      this.table = table;
   }

   @Override
   public void onValueSet() {
   }
}
